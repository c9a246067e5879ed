package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp to pixels at the display's density, rounded to the nearest pixel.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** dpToPx under the name the ruler pop-ups use. */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
