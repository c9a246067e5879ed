package unnamed;

import android.content.Context;

/**
 * Colour lookup from resources, independent of the API level.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
