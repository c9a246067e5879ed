/*
 * Stand-in for androidx core's BlendModeColorFilterCompat under the name ColorFilters: a colour
 * filter that blends the colour in the given mode.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class ColorFilters {
    private ColorFilters() {
    }

    public static ColorFilter createColorFilter(int color, TintMode mode) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.valueOf(mode.name()));
    }
}
