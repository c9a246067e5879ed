package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;

/**
 * A drawable showing a bitmap, scaled to the resources' density and placed in its bounds by
 * gravity (fill by default); the placing and the mip-map switch are the subclass's
 * (BitmapDrawables makes them). A null bitmap draws nothing.
 */
public abstract class DrawableSource extends Drawable {
    public final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final Rect dstRect = new Rect();
    private int targetDensity = DisplayMetrics.DENSITY_DEFAULT;
    private int bitmapWidth = -1;
    private int bitmapHeight = -1;
    private boolean applyGravity = true;

    public DrawableSource(Resources resources, Bitmap bitmap) {
        if (resources != null) {
            targetDensity = resources.getDisplayMetrics().densityDpi;
        }
        this.bitmap = bitmap;
        if (bitmap != null) {
            bitmapWidth = bitmap.getScaledWidth(targetDensity);
            bitmapHeight = bitmap.getScaledHeight(targetDensity);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Places a width x height box in the container by the gravity, into outRect. */
    public abstract void applyGravity(int gravity, int width, int height, Rect container, Rect outRect);

    public abstract boolean hasMipMap();

    public abstract void setMipMap(boolean mipMap);

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (applyGravity) {
            applyGravity(Gravity.FILL, bitmapWidth, bitmapHeight, getBounds(), dstRect);
            applyGravity = false;
        }
        canvas.drawBitmap(bitmap, null, dstRect, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        applyGravity = true;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return bitmap == null || bitmap.hasAlpha() || paint.getAlpha() < 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }
}
