/*
 * Builds DrawableSource objects from a bitmap, a decoded stream or a decoded file, and every path
 * goes through create, which wraps the bitmap in a PlainDrawableSource. The stream and file
 * loaders decode with BitmapFactory and still return a drawable when decoding fails, holding a
 * null bitmap. BitmapDrawable2 adds gravity placement and mipmap hints on the bitmap it holds.
 * decode rebuilds text from slices of the ENCODED table, each slice XOR-ed with its own key.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * Factory methods for bitmap drawables.
 */
public final class BitmapDrawables {
    /**
     * Each decode call reads a slice given by start and end indices, and each slice uses its own
     * key.
     */
    private static short[] ENCODED = {4929, 4988, 4966, 4989, 4983, 4982, 4983, 4945, 4986, 4967, 4990, 4978, 4963, 4951, 4961, 4978, 4964, 4978, 4977, 4991, 4982, 4915, 4976, 4978, 4989, 4989, 4988, 4967, 4915, 4983, 4982, 4976, 4988, 4983, 4982, 4915, 5163, 5142, 5132, 5143, 5149, 5148, 5149, 5179, 5136, 5133, 5140, 5144, 5129, 5181, 5131, 5144, 5134, 5144, 5147, 5141, 5148, 5209, 5146, 5144, 5143, 5143, 5142, 5133, 5209, 5149, 5148, 5146, 5142, 5149, 5148, 5209, 2316, 2353, 2347, 2352, 2362, 2363, 2362, 2332, 2359, 2346, 2355, 2367, 2350, 2330, 2348, 2367, 2345, 2367, 2364, 2354, 2363, 2328, 2367};

    public static String logTag = decode(72, 95, 2398);

    /**
     * Creates drawable for the given bitmap
     * @param resources application resources
     * @param bitmap the bitmap, may be null
     * @return drawable
     */
    @NonNull
    public static DrawableSource create(@NonNull Resources resources, @Nullable Bitmap bitmap) {
        // The bitmap may be null, and callers check getBitmap on the result to detect a failed
        // decode.
        return new PlainDrawableSource(resources, bitmap);
    }

    /**
     * Load drawable from stream
     *
     * @param resources application resources
     * @param stream    asset stream
     */
    @NonNull
    public static DrawableSource fromStream(@NonNull Resources resources, @NonNull InputStream stream) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        DrawableSource drawable;
        drawable = create(resources, bitmap);
        // A null bitmap here means BitmapFactory could not decode the stream. The drawable is
        // returned either way.
        if (drawable.getBitmap() == null) {
            new StringBuilder().append(decode(0, 36, 4883)).append(stream);
        }
        return drawable;
    }

    /**
     * Creates drawable by bitmap on path on the file system
     * @param resources application resources
     * @param bitmapPath path to bitmap
     * @return drawable
     */
    @NonNull
    public static DrawableSource fromFile(@NonNull Resources resources, @NonNull String bitmapPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
        DrawableSource drawable;
        drawable = create(resources, bitmap);
        // A null bitmap here means the file could not be read or decoded. The drawable is still
        // returned.
        if (drawable.getBitmap() == null) {
            new StringBuilder().append(decode(36, 72, 5241)).append(bitmapPath);
        }
        return drawable;
    }

    /////////////////////////////////////////////////////////////
    // nested classes
    /////////////////////////////////////////////////////////////

    public static class BitmapDrawable2 extends DrawableSource {
        public BitmapDrawable2(Resources resources, Bitmap bitmap) {
            super(resources, bitmap);
        }

        @Override
        public void applyGravity(int origWidth, int origHeight, int density, Rect dst, Rect padding) {
            // Placement is handed to GravityHelper with the original size, density and target
            // rectangles, plus a final argument of 0.
            GravityHelper.apply(origWidth, origHeight, density, dst, padding, 0);
        }

        @Override
        public boolean hasMipMap() {
            final Bitmap bitmap = this.bitmap;
            // Reports false when no bitmap is held, without calling BitmapSupport.
            return bitmap != null
                    && BitmapSupport.hasMipMap(bitmap);
        }

        @Override
        public void setMipMap(boolean b) {
            final Bitmap bitmap = this.bitmap;
            // With no bitmap the call does nothing. Otherwise the hint is changed and
            // invalidateSelf asks for a redraw.
            if (bitmap != null) {
                BitmapSupport.setHasMipMap(bitmap, b);
                invalidateSelf();
            }
        }
    }

    /**
     * XORs each short in ENCODED from index s up to e with the key and keeps the low 16 bits as a
     * char. s must not exceed e, and e must not exceed the array length.
     */
    private static String decode(int s, int e, int with) {
        char[] cs = new char[e - s];
        for (int i = 0; i < e - s; i++) {
            cs[i] = (char) (ENCODED[s + i] ^ with);
        }
        return new String(cs);
    }

}
