/*
 * Shows a placeholder image span in a TextView, then swaps in a remotely loaded bitmap once it
 * arrives. The constructor gives ImageSpan a fixed drawable resource, so getDrawable returns that
 * placeholder until the listener succeeds. On success the bitmap is shrunk by scaleBitmap and
 * written into the span through reflection. The TextView is then given its own text again so the
 * span is drawn anew. The loaded flag is set only on that success path, and it stops further
 * loads.
 */
package com.qiyukf.unicorn.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.ImageLoaderListener;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 说明: 异步加载图片，加载完成后缩放并替换占位图显示
 */
public class AsyncImageSpan extends ImageSpan {

    private final Logger logger = LoggerFactory.getLogger(AsyncImageSpan.class);

    private String url;

    /**
     * Set only after the reflective swap succeeds; until then every getDrawable call starts
     * another asynchronous load.
     */
    private boolean loaded;

    /**
     * Used for its resources when the drawable is built and to re-set its text after the swap; the
     * span holds this reference as a field.
     */
    private TextView textView;

    public AsyncImageSpan(Context context, String url, TextView textView) {
        super(context, R.drawable.ysf_im_emoji_transchat);
        this.url = url;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable() {
        if (!loaded) {
            ImageHelper.loadBitmapAsync(url, 100, 100, new ImageLoaderListener() {
                private final short[] encoded = {-30580, -30549, -30539, -30576, -30540, -30536, -30530, -30532, -30582,
                        -30551, -30536, -30537, -30471, -30539, -30538, -30536, -30531, -30471, -30537, -30532, -30547,
                        -30546, -30538, -30549, -30542, -30471, -30551, -30544, -30534, -30547, -30548, -30549, -30532,
                        -30471, -30532, -30549, -30549, -30538, -30549, -28770, -28745, -28799, -28782, -28796, -28782,
                        -28783, -28769, -28778, -25010, -24985, -25007, -25022, -25004, -25022, -25023, -25009, -25018,
                        -24975, -25018, -25019, -6250, -6223, -6225, -6262, -6226, -6238, -6236, -6234, -6256, -6221,
                        -6238, -6227, -6173, -6225, -6228, -6238, -6233, -6173, -6227, -6234, -6217, -6220, -6228,
                        -6223, -6232, -6173, -6221, -6230, -6240, -6217, -6218, -6223, -6234, -6173, -6234, -6223,
                        -6223, -6228, -6223};

                // 按 key 异或解码 encoded 中 [start, end) 段的字符串
                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onLoadComplete(@NonNull final Bitmap bitmap) {
                    final String tag = decode(0, 39, -30503);
                    Resources resources = textView.getContext().getResources();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, scaleBitmap(bitmap));
                    // Without bounds the span has no size to measure or draw, so they are set to
                    // the drawable's intrinsic width and height.
                    bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                    try {
                        // Writes the new drawable into a field declared by ImageSpan and sets a
                        // field declared by DynamicDrawableSpan to null; a missing or inaccessible
                        // field ends in the catch blocks below, and loaded stays false.
                        Field field = ImageSpan.class.getDeclaredField(decode(39, 48, -28685));
                        field.setAccessible(true);
                        field.set(AsyncImageSpan.this, bitmapDrawable);
                        field = DynamicDrawableSpan.class.getDeclaredField(decode(48, 60, -25053));
                        field.setAccessible(true);
                        field.set(AsyncImageSpan.this, null);
                        loaded = true;
                        // Setting the same text again makes the TextView lay out and draw again,
                        // so the span is measured and drawn with the new drawable.
                        textView.setText(textView.getText());
                    } catch (IllegalAccessException e) {
                        logger.error(tag, e);
                    } catch (NoSuchFieldException e) {
                        logger.error(tag, e);
                    }
                }

                @Override
                public void onLoadFailed(Throwable e) {
                    // A failed load is only logged; loaded stays false, so the next getDrawable
                    // call tries again.
                    logger.error(decode(60, 99, -6205), e);
                }
            });
        }

        // Returns at once with whatever drawable ImageSpan currently holds; the load above
        // finishes later through the listener.
        return super.getDrawable();
    }

    /**
     * Returns a new filtered bitmap scaled to 70% on both axes, e.g. 200x150 becomes 140x105; the
     * source bitmap is not modified.
     */
    public static Bitmap scaleBitmap(@NonNull Bitmap bitmap) {
        final float percent = 0.7f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(percent, percent);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

}
