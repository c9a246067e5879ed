package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

/**
 * The bitmap drawable of current Android versions: placed by the platform's gravity, the bitmap's
 * own mip-map switch.
 */
public class PlainDrawableSource extends DrawableSource {

    public PlainDrawableSource(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public void applyGravity(int gravity, int width, int height, Rect container, Rect outRect) {
        Gravity.apply(gravity, width, height, container, outRect, View.LAYOUT_DIRECTION_LTR);
    }

    @Override
    public boolean hasMipMap() {
        return bitmap != null && bitmap.hasMipMap();
    }

    @Override
    public void setMipMap(boolean mipMap) {
        if (bitmap != null) {
            bitmap.setHasMipMap(mipMap);
            invalidateSelf();
        }
    }
}
