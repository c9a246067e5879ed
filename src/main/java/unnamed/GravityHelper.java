package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * Places a box in a container by gravity, start/end read in the layout direction.
 */
public final class GravityHelper {
    private GravityHelper() {
    }

    public static void apply(int gravity, int width, int height, Rect container, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, width, height, container, outRect, layoutDirection);
    }
}
