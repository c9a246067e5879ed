package unnamed;

import android.view.View;

/**
 * The app's view binding adapters: "status" gives a view the background of the drawable the view
 * model chose (the login button's light or primary background).
 */
public class ViewAdapters {
    public static void setStatus(View view, int status) {
        view.setBackgroundResource(status);
    }
}
