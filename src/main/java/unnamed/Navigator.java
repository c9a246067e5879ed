package unnamed;

import android.content.Context;

/**
 * Opens a screen by its route from a given context.
 */
public final class Navigator {
    private final Context context;

    private Navigator(Context context) {
        this.context = context;
    }

    public static Navigator with(Context context) {
        return new Navigator(context);
    }

    /** Opens the screen registered under path. */
    public Object navigate(String path) {
        return Router.getInstance().build(path).navigation(context);
    }
}
