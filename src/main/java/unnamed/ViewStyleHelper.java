package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Status-bar styling of the app's screens: a transparent status bar drawn over by the content,
 * with dark or light icons.
 */
public final class ViewStyleHelper {
    private ViewStyleHelper() {
    }

    /** Makes the status bar transparent and lets the layout extend under it. */
    public static void applyStyle(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark status-bar icons when darkIcons is true (for light screens), light ones otherwise. */
    public static void applyStyleMode(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Height of the status bar in pixels (the system's status_bar_height), 0 where it has none. */
    public static int statusBarHeight() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Moves the view's content below the status bar that the screen draws under. */
    public static void applyStyle(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** applyStyle(View) under the name some screens use. */
    public static void applyTo(View topBar) {
        applyStyle(topBar);
    }

    /** applyStyle(View) under another name some screens use. */
    public static void apply(View topBar) {
        applyStyle(topBar);
    }
}
