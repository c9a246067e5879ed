package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colours from the theme: an attribute's colour, and a colour with its alpha scaled.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /** The colour the theme gives attr, or defaultValue when the theme has none. */
    public static int resolveColor(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultValue;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /** color with its own alpha multiplied by alpha/255 (alpha 255 keeps it, 0 makes it clear). */
    public static int withAlpha(int color, int alpha) {
        int composite = Color.alpha(color) * alpha / 255;
        return (color & 0x00FFFFFF) | (composite << 24);
    }
}
