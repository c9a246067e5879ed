package unnamed;

import android.content.res.Resources;

/**
 * Sizes for the chart renderers.
 */
public final class ChartUtils {
    private ChartUtils() {
    }

    /** dp in pixels on this screen (not rounded). */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
