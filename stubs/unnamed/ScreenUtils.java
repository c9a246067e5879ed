// Stand-in for utilcode's ScreenUtils under the name the app uses: the screen size in pixels.
package unnamed;

import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
