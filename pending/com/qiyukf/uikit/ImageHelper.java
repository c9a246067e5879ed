/*
 * Turns URL strings into Bitmaps for image views and keeps results in one static cache created
 * with capacity 20. getLocalBitmap resolves packaged drawables from three URL forms, recoloring
 * one of them to the theme color when theming is enabled. loadBitmapSync and loadBitmapAsync defer
 * to the SDK's registered image loader, and the async path always starts loads on the main thread.
 * displayImageSized tags the view with its URL so a late callback only fills a view still showing
 * that URL. init must run before getLocalBitmap because that method reads the static context
 * without a null check.
 */
package com.qiyukf.uikit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.util.ThreadManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.p55;
import unnamed.qx5;
import unnamed.w00;

public class ImageHelper {
    /**
     * Each decodeString call reads a fixed [start, end) slice of this table with its own key, so
     * reordering or resizing entries breaks every caller that relies on those offsets.
     */
    private static short[] encodedStrings = new short[]{7309, 7306, 7327, 7320, 7320, 7354, 7323, 7320, 7327, 7307, 7314, 7306, 2875, 2861, 2852, 2862, 2828, 2861, 2862, 2857, 2877, 2852, 2876, 3332, 3348, 3348, 3344, 3426, 3425, 3425, 2417, 2410, 2413, 2407, 2411, 2422, 2410, 2366, 2347, 2347, 3392, 3395, 3407, 3405, 3392, 3340, 3405, 3418, 3405, 3416, 3405, 3422, 3340, 3422, 3401, 3423, 3429, 3400, 3340, 3392, 3395, 3405, 3400, 3340, 3340, 3417, 3422, 3397, 3345, 3415, 3409, 3328, 3340, 3401, 3412, 3407, 3401, 3420, 3416, 3397, 3395, 3394, 3345, 3415, 3409, 3289, 3290, 3286, 3284, 3289, 3221, 3284, 3267, 3284, 3265, 3284, 3271, 3221, 3289, 3290, 3284, 3281, 3221, 3280, 3271, 3271, 3290, 3271, 3221, 3292, 3281, 3208, 3278, 3272, 828, 792, 788, 786, 784, 825, 794, 788, 785, 784, 775, 830, 796, 769, 7381, 7378, 7381, 7368, 7324, 7413, 7377, 7389, 7387, 7385, 7408, 7379, 7389, 7384, 7385, 7374, 7415, 7381, 7368, 7324, 7391, 7379, 7377, 7372, 7376, 7385, 7368, 7385, 7384, 9884, 9928, 9884, 4660, 4735, 4660};
    private static final Logger logger = LoggerFactory.getLogger(ImageHelper.class);

    /**
     * Set only by init and kept for the process lifetime; getLocalBitmap dereferences it directly.
     */
    private static Context context;

    /**
     * Loaded images are stored under keys from buildCacheKey, while the recolored drawable is
     * stored under the plain marker string from getLocalBitmap.
     */
    private static p55<String, Bitmap> bitmapCache = new p55<String, Bitmap>(20);

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(cs);
    }

    /**
     * URL forms are checked in order: a first marker returns a fixed drawable, a second marker
     * returns a drawable that may be recolored, and a prefix followed by a numeric resource id
     * loads that resource; an empty URL, any other form or a non-bitmap drawable yields null.
     */
    public static Bitmap getLocalBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.contains(decodeString(0, 12, 7422))) {
            Drawable drawable = context.getResources().getDrawable(2131231506);
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            return null;
        }
        String key = decodeString(12, 23, 2888);
        if (url.contains(key)) {
            Drawable drawable = context.getResources().getDrawable(2131231507);
            if (drawable instanceof BitmapDrawable) {
                // With theming on, the recolored copy is built once and cached under the marker
                // itself, so later calls reuse it until it is evicted or found recycled.
                if (ThemeManager.getInstance().isEnabled()) {
                    if (null == getCachedBitmap(key)) {
                        LruCacheHolder.noop();
                        p55<String, Bitmap> bitmapPool = getCache();
                        Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                        // Matching is exact on the full ARGB int, alpha included, so antialiased
                        // edge pixels with slightly different values keep their original color.
                        int srcColor = Color.parseColor(decodeString(23, 30, 3367));
                        int destColor = Color.parseColor(ThemeManager.getInstance().getConfig().getThemeColor());
                        int bmpWidth = bmp.getWidth();
                        int bmpHeight = bmp.getHeight();
                        // One int per pixel; for example, a 48 x 48 drawable needs 2304 ints.
                        int[] allpixels = new int[bmpWidth * bmpHeight];
                        bmp.getPixels(allpixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
                        // Pixels are written into a new bitmap of the same size and config, so the
                        // drawable's own bitmap is left unchanged.
                        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, bmp.getConfig());
                        // Replace every pixel of the source color with the theme color
                        for (int i = 0; i < bmpHeight; i++) {
                            for (int j = 0; j < bmpWidth; j++) {
                                int index = i * bmpWidth + j;
                                if (allpixels[index] == srcColor) {
                                    // Rebuilding from the four components gives the same value as
                                    // destColor, so the theme color's alpha replaces the source
                                    // alpha as well.
                                    allpixels[index] = Color.argb(
                                            Color.alpha(destColor),
                                            Color.red(destColor),
                                            Color.green(destColor),
                                            Color.blue(destColor));
                                }
                            }
                        }
                        bitmap.setPixels(allpixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
                        bitmapPool.put(key, bitmap);
                    }
                    // Returns the cache entry rather than the local variable, which also covers
                    // the case where an earlier call already built it.
                    return getCachedBitmap(key);
                } else {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
            }
            return null;
        }

        String resPrefix = decodeString(30, 40, 2308);
        if (url.startsWith(resPrefix)) {
            // replace strips every occurrence of the prefix, not only the leading one; prefix plus
            // "123" becomes "123".
            String s = url.replace(resPrefix, "");
            // Stays 0 when parsing fails, so the id > 0 test skips the lookup; negative ids are
            // skipped the same way.
            Integer id = 0;
            try {
                id = Integer.valueOf(s);
            } catch (NumberFormatException e) {
                logger.error(decodeString(40, 85, 3372), url, e);
            }
            if (id > 0) {
                try {
                    Drawable drawable = context.getResources().getDrawable(id);
                    if (drawable instanceof BitmapDrawable) {
                        return ((BitmapDrawable) drawable).getBitmap();
                    }
                } catch (Resources.NotFoundException e) {
                    logger.error(decodeString(85, 114, 3253), id);
                }
            }
        }

        return null;
    }

    /**
     * A cache hit returns at once; otherwise this blocks on the loader's loadImageSync. Unlike the
     * async path, any non-recycled result is cached regardless of size. Returns null when no
     * loader is registered or the result is null or recycled.
     */
    public static Bitmap loadBitmapSync(String url, int width, int height) {
        String key = buildCacheKey(url, width, height);
        Bitmap result = getCachedBitmap(key);
        if (null != result) {
            return result;
        }

        UnicornImageLoader imageLoader = Unicorn2.getImageLoader();
        if (imageLoader == null) {
            return null;
        }
        Bitmap bmp = imageLoader.loadImageSync(url, width, height);
        if (bmp != null && !bmp.isRecycled()) {
            getCache().put(buildCacheKey(url, width, height), bmp);
            return bmp;
        }

        return null;
    }

    public static void clearCache() {
        getCache().evictAll();
    }

    /**
     * Stores the context later used for every resource lookup in getLocalBitmap.
     */
    public static void init(Context context) {
        ImageHelper.context = context;
        logger.info(decodeString(114, 128, 885), decodeString(128, 157, 7356));
    }

    /**
     * Runs inline on the main looper and posts to the main handler otherwise, so loadImage below
     * is always called on the main thread.
     */
    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadManager.getMainHandler().post(runnable);
        }
    }

    /**
     * On a cache hit the listener is called synchronously on the caller's thread; when no loader
     * is registered the method returns without calling the listener at all.
     */
    public static void loadBitmapAsync(String url, int width, int height, final ImageLoaderListener listener) {
        final String key = buildCacheKey(url, width, height);
        Bitmap result = getCachedBitmap(key);
        if (null != result) {
            if (listener != null) {
                listener.onLoadComplete(result);
            }
            return;
        }

        final UnicornImageLoader loader = Unicorn2.getImageLoader();
        if (loader == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loader.loadImage(url, width, height, new ImageLoaderListener() {
                    @Override
                    public void onLoadComplete(@qx5 Bitmap bitmap) {
                        // Non-recycled bitmaps reach the listener, but they are cached only when
                        // w00.b returns at most 4 * 1024 * 1024 = 4194304; larger ones are
                        // delivered without being cached.
                        if (!bitmap.isRecycled()) {
                            if (w00.b(bitmap) <= 4 * 1024 * 1024) {
                                getCache().put(key, bitmap);
                            }
                            if (listener != null) {
                                listener.onLoadComplete(bitmap);
                            }
                        } else {
                            // A recycled result is reported as a failure with a null Throwable.
                            if (listener != null) {
                                listener.onLoadFailed(null);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Throwable e) {
                        if (listener != null) {
                            listener.onLoadFailed(e);
                        }
                    }
                });
            }
        });
    }

    public static void displayImage(final String url, final ImageView view) {
        displayImageSized(url, view, 0, 0);
    }

    /**
     * An empty or null URL clears the tag and leaves the current image in place. The tag check in
     * the callback drops a bitmap whose view has since been retagged for another URL, and failures
     * are ignored so the previous image stays.
     */
    public static void displayImageSized(final String url, final ImageView view, int width, int height) {
        if (!isValidUrl(url)) {
            view.setTag(null);
            return;
        }
        view.setTag(url);

        loadBitmapAsync(url, width, height, new ImageLoaderListener() {

            @Override
            public void onLoadFailed(Throwable e) {
            }

            @Override
            public void onLoadComplete(@qx5 Bitmap bitmap) {
                if (view.getTag() != null && view.getTag().equals(url)) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }

    public static void loadBitmap(String url, ImageLoaderListener listener) {
        loadBitmapAsync(url, 0, 0, listener);
    }

    /**
     * Joins url, a separator, width, another separator and height, so the same URL requested at
     * width 0 and width 100 occupies two separate entries.
     */
    private static String buildCacheKey(String url, int width, int height) {
        return url + decodeString(157, 160, 9919) + width + decodeString(160, 163, 4631) + height;
    }

    /**
     * Returns the shared instance itself, so entries put by callers are also subject to the
     * recycled check in getCachedBitmap.
     */
    public static p55<String, Bitmap> getCache() {
        return bitmapCache;
    }

    /**
     * Only checks for null or empty; any other string counts as valid.
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url);
    }

    /**
     * A recycled entry is removed and reported as a miss, so callers never receive a recycled
     * bitmap from this lookup.
     */
    private static Bitmap getCachedBitmap(String key) {
        Bitmap result = bitmapCache.get(key);
        if (null != result && result.isRecycled()) {
            bitmapCache.remove(key);
            result = null;
        }
        return result;
    }
}
