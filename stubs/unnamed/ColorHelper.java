// Stand-in for androidx.core.graphics.ColorUtils under the obfuscated name the SDK uses: the
// relative luminance of a colour (WCAG formula, 0 for black to 1 for white).
package unnamed;

import android.graphics.Color;

public final class ColorHelper {

    private ColorHelper() {
    }

    public static double calculateLuminance(int color) {
        double r = linear(Color.red(color) / 255.0);
        double g = linear(Color.green(color) / 255.0);
        double b = linear(Color.blue(color) / 255.0);
        return 0.2126 * r + 0.7152 * g + 0.0722 * b;
    }

    private static double linear(double channel) {
        return channel < 0.04045 ? channel / 12.92 : Math.pow((channel + 0.055) / 1.055, 2.4);
    }
}
