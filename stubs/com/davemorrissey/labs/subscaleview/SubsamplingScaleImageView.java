// Stand-in for subsampling-scale-image-view's SubsamplingScaleImageView (an AAR): shows the whole
// image of its source, scaled down into the view (centre-inside, or from the top-left with
// SCALE_TYPE_START), and tells its event listener (after the call, as the loading is done in the
// background there) when the image is loaded or could not be.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SubsamplingScaleImageView extends View {
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_START = 4;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private OnImageEventListener listener;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.listener = listener;
    }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        invalidate();
    }

    public void setImage(ImageSource source) {
        bitmap = source.bitmap != null ? source.bitmap : BitmapFactory.decodeResource(getResources(), source.resource);
        invalidate();
        Bitmap loaded = bitmap;
        post(() -> {
            if (listener == null) return;
            if (loaded == null) {
                listener.onImageLoadError(new IllegalStateException("the image could not be decoded"));
            } else {
                listener.onReady();
                listener.onImageLoaded();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        if (minimumScaleType != SCALE_TYPE_START) {
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /** Told how loading the image went. */
    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }
}
