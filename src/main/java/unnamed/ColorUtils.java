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

    /** The drawable of the resource, in the context's theme. */
    public static android.graphics.drawable.Drawable getDrawable(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    /** The grant state of a permission for the context (0 = granted), as ContextCompat gives it. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
