/*
 * Stand-in for androidx core's ViewCompat under the name the tab-layout library's drawables use:
 * only getLayoutDirection (the view's own, LTR or RTL).
 */
package unnamed;

import android.view.View;

public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
