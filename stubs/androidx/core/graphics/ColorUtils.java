// Stand-in for androidx.core.graphics.ColorUtils: compositeColors (a foreground colour laid over a
// background colour, in the background's colour space) and calculateLuminance (the relative
// luminance of a colour, WCAG formula, 0 for black to 1 for white).
package androidx.core.graphics;

import android.graphics.Color;

import java.util.Objects;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static Color compositeColors(Color foreground, Color background) {
        if (!Objects.equals(foreground.getModel(), background.getModel())) {
            throw new IllegalArgumentException("Color models must match (" + foreground.getModel() + " vs. " + background.getModel() + ")");
        }
        Color s = Objects.equals(background.getColorSpace(), foreground.getColorSpace()) ? foreground : foreground.convert(background.getColorSpace());
        float[] src = s.getComponents();
        float[] dst = background.getComponents();
        float sa = s.alpha();
        float da = background.alpha() * (1.0f - sa);
        int ai = background.getComponentCount() - 1;
        dst[ai] = sa + da;
        if (dst[ai] > 0) {
            sa /= dst[ai];
            da /= dst[ai];
        }
        for (int i = 0; i < ai; i++) {
            dst[i] = src[i] * sa + dst[i] * da;
        }
        return Color.valueOf(dst, background.getColorSpace());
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
