package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Sets a paint's blend mode from a {@link TintMode} (core's PaintCompat.setBlendMode): a null mode
 * clears it; the mode is applied as the transfer mode of the same name.
 */
public final class BlendModeHelper {
    private BlendModeHelper() {
    }

    public static boolean applyBlendMode(Paint paint, TintMode mode) {
        if (mode == null) {
            paint.setXfermode(null);
            return true;
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.valueOf(mode.name())));
        return true;
    }
}
