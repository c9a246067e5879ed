// Stand-in for zhpan's IndicatorUtils under the name the code uses: dp to pixels on the screen's
// density.
package unnamed;

import android.content.res.Resources;

public final class IndicatorUtils2 {
    private IndicatorUtils2() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
