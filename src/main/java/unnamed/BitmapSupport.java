package unnamed;

import android.graphics.Bitmap;

/**
 * A bitmap's mip-map switch (whether scaled-down draws use mip-map levels).
 */
public final class BitmapSupport {
    private BitmapSupport() {
    }

    public static boolean hasMipMap(Bitmap bitmap) {
        return bitmap.hasMipMap();
    }

    public static void setHasMipMap(Bitmap bitmap, boolean hasMipMap) {
        bitmap.setHasMipMap(hasMipMap);
    }
}
