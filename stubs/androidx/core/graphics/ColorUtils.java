// Stand-in for androidx.core.graphics.ColorUtils: compositeColors (a foreground colour laid over a
// background colour, in the background's colour space).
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
}
