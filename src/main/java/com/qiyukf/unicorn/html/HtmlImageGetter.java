/*
 * Supplies drawables for img tags while Html.fromHtml parses, and fills them in later as images
 * load. parseImageSizes must run first: it scans the HTML and records one ImageSize per matched
 * tag, in order. Each getDrawable call returns a ScaledDrawable placeholder numbered by call
 * order, shows the loader's loading drawable, and asks the ImageLoader for the image. The
 * callbacks swap in the result, sized from the recorded width and height when valid and from the
 * drawable's own size otherwise, then scaled down to the loader's maximum width and capped at the
 * screen height.
 */
package com.qiyukf.unicorn.html;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HtmlImageGetter implements Html.ImageGetter {
    private static short[] encodedChars = new short[]{1386, 1406, 1343, 1339, 1329, 1322, 1311, 1307, 1297, 1407, 1290, 1317, 1405, 1406, 1293, 1288, 1384, 1291, 1404, 1407, 1384, 491, 436, 426, 423, 439, 427, 447, 404, 394, 391, 407, 395, 490, 415, 432, 489, 510, 415, 432, 489, 481, 508, 491, 415, 436, 488, 490, 481, 508, 5642, 5706, 5703, 5707, 5701, 5706, 5718, 5726, 5738, 5735, 5739, 5733, 5738, 5750, 5643, 5758, 5713, 5640, 5663, 5758, 5713, 5640, 5632, 5661, 5642, 5758, 5717, 5641, 5643, 5632, 5661, -24870, -24891, -24888, -24887, -24893, -24877, -24891, -24895, -24885, -24877, -24872, -24883, -24885};
    /**
     * The three patterns are compiled once from fixed slices, and parseImageSizes reads capture
     * group 2 from each of them.
     */
    private static final Pattern IMG_TAG_PATTERN = Pattern.compile(decode(0, 21, 1366));
    private static final Pattern heightPattern = Pattern.compile(decode(50, 81, 5666));
    private static final Pattern widthPattern = Pattern.compile(decode(21, 50, 451));
    private ImageLoader imageLoader;
    /**
     * Incremented on every getDrawable call so the n-th placeholder reads the n-th entry of sizes.
     * It only ever increases.
     */
    private int nextIndex;
    private TextView textView;
    private List<ImageSize> sizes = new ArrayList<>();

    // XOR-decodes the slice [i, i2) of encodedChars with key i3
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Html keeps this same object in its ImageSpan, so a finished load only replaces the inner
     * drawable and bounds instead of the span.
     */
    public final class ScaledDrawable extends BitmapDrawable {
        private Drawable drawable;
        private final int index;

        public ScaledDrawable(int i) {
            this.index = i;
        }

        /**
         * Converts dp to px with rounding, so 33 dp at density 1.5 is 49.5 + 0.5, which becomes
         * 50.
         */
        private int dpToPx(float f) {
            return (int) ((HtmlImageGetter.getTextView(HtmlImageGetter.this).getResources().getDisplayMetrics().density * f) + 0.5f);
        }

        private int getScreenHeight() {
            return HtmlImageGetter.getTextView(HtmlImageGetter.this).getResources().getDisplayMetrics().heightPixels;
        }

        /**
         * Draws nothing while no image is set, and skips bitmaps that are missing, recycled or
         * over 104,857,600 bytes (100 MiB). Drawables that are not bitmaps are drawn directly.
         */
        public final void draw(Canvas canvas) {
            Drawable drawable2 = this.drawable;
            if (drawable2 != null) {
                if (drawable2 instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable2).getBitmap();
                    if (bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    if (bitmap.getByteCount() > 104857600) {
                        return;
                    }
                }
                this.drawable.draw(canvas);
            }
        }

        public final void setDrawable(Drawable drawable2, boolean z) {
            int i;
            this.drawable = drawable2;
            // A null drawable, for example after a cancelled load, collapses the placeholder to
            // zero size.
            if (drawable2 == null) {
                setBounds(0, 0, 0, 0);
                return;
            }
            if (HtmlImageGetter.getImageLoader(HtmlImageGetter.this) == null) {
                // With no loader the maximum width is 0, which the scaling step below treats as no
                // width limit.
                i = 0;
            } else {
                i = HtmlImageGetter.getImageLoader(HtmlImageGetter.this).getMaxWidth();
            }
            if (HtmlImageGetter.getImageLoader(HtmlImageGetter.this) != null) {
                HtmlImageGetter.getImageLoader(HtmlImageGetter.this);
            }
            int i2 = -1;
            int i3 = -1;
            // z is true only for images that actually loaded; the loading and failure drawables
            // always keep their intrinsic size.
            if (z) {
                ImageSize imageSize = null;
                // Images beyond the number of parsed tags have no recorded size and fall back to
                // the drawable's intrinsic size.
                if (HtmlImageGetter.getSizes(HtmlImageGetter.this).size() > this.index) {
                    imageSize = (ImageSize) HtmlImageGetter.getSizes(HtmlImageGetter.this).get(this.index);
                }
                // A size is invalid when either dimension is negative, meaning the attribute was
                // missing or could not be parsed.
                if (imageSize == null || !imageSize.isValid()) {
                    i3 = this.drawable.getIntrinsicWidth();
                    i2 = this.drawable.getIntrinsicHeight();
                } else {
                    i3 = dpToPx((float) ImageSize.getWidth(imageSize));
                    i2 = dpToPx((float) ImageSize.getHeight(imageSize));
                }
            } else {
                i3 = this.drawable.getIntrinsicWidth();
                i2 = this.drawable.getIntrinsicHeight();
            }
            // The aspect ratio is kept when narrowing. With a maximum of 600, an image of 1200×800
            // becomes 600×400, and the height is then capped at the screen height. Any
            // non-positive dimension skips this step.
            if (i3 > 0 && i2 > 0) {
                // scale down to the maximum width, keeping the aspect ratio
                if (i <= 0 || i3 <= i) {
                    i = i3;
                } else {
                    i2 = (int) ((((float) i2) / ((float) i3)) * ((float) i));
                }
                if (i2 > getScreenHeight()) {
                    i2 = getScreenHeight();
                }
                i3 = i;
            }
            Drawable drawable3 = this.drawable;
            if (drawable3 instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable3).getBitmap();
                // A bitmap over 100 MiB is replaced by a copy scaled 0.5 on each axis, which holds
                // about a quarter of the bytes. A null or recycled bitmap returns early, before
                // any bounds are set.
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (bitmap.getByteCount() > 104857600) {
                        Matrix matrix = new Matrix();
                        matrix.setScale(0.5f, 0.5f);
                        this.drawable = new BitmapDrawable(HtmlImageGetter.getTextView(HtmlImageGetter.this).getResources(), Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                    }
                } else {
                    return;
                }
            }
            // The inner drawable and the wrapper get the same bounds so that layout size and
            // drawing area match.
            this.drawable.setBounds(0, 0, i3, i2);
            setBounds(0, 0, i3, i2);
        }
    }

    public HtmlImageGetter() {
    }

    public static TextView getTextView(HtmlImageGetter htmlImageGetter) {
        return htmlImageGetter.textView;
    }

    /**
     * The runnable runs at once on the main thread and is otherwise posted to textView, so
     * setTextView must be called before any background callback arrives.
     */
    public static void runOnUiThread(HtmlImageGetter htmlImageGetter, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            htmlImageGetter.textView.post(runnable);
        }
    }

    /**
     * Any text Integer.valueOf rejects, such as "100px", becomes -1, which ImageSize.isValid
     * treats as missing.
     */
    private static int parseIntOrDefault(String str) {
        try {
            return Integer.valueOf(str).intValue();
        } catch (NumberFormatException unused) {
            return -1;
        }
    }

    public static ImageLoader getImageLoader(HtmlImageGetter htmlImageGetter) {
        return htmlImageGetter.imageLoader;
    }

    public static List getSizes(HtmlImageGetter htmlImageGetter) {
        return htmlImageGetter.sizes;
    }

    public final void setTextView(TextView textView2) {
        this.textView = textView2;
    }

    public final void setImageLoader(ImageLoader imageLoader2) {
        this.imageLoader = imageLoader2;
    }

    public final void parseImageSizes(String str) {
        int i;
        Matcher matcher = IMG_TAG_PATTERN.matcher(str);
        // Each tag matched by IMG_TAG_PATTERN adds exactly one ImageSize, even with no width or
        // height (-1, -1), which keeps positions aligned with getDrawable's numbering.
        while (matcher.find()) {
            int height = -1;
            String trim = matcher.group(2).trim();
            Matcher matcher3 = widthPattern.matcher(trim);
            if (matcher3.find()) {
                i = parseIntOrDefault(matcher3.group(2).trim());
            } else {
                i = -1;
            }
            Matcher matcher4 = heightPattern.matcher(trim);
            if (matcher4.find()) {
                height = parseIntOrDefault(matcher4.group(2).trim());
            }
            this.sizes.add(new ImageSize(i, height));
        }
    }

    public static final class ImageSize {
        private final int height;
        private final int width;

        public ImageSize(int i, int i2) {
            this.width = i;
            this.height = i2;
        }

        public static int getHeight(ImageSize imageSize) {
            return imageSize.height;
        }

        public static int getWidth(ImageSize imageSize) {
            return imageSize.width;
        }

        /**
         * Zero passes this check; only negative values mark a size as unknown.
         */
        public final boolean isValid() {
            return this.width >= 0 && this.height >= 0;
        }
    }

    public final Drawable getDrawable(String str) {
        // The index is taken before the loader and source checks, so an image with no source still
        // uses its slot and later images stay paired with their own sizes.
        final ScaledDrawable scaledDrawable = new ScaledDrawable(this.nextIndex);
        this.nextIndex++;
        ImageLoader imageLoader2 = this.imageLoader;
        if (imageLoader2 != null && !TextUtils.isEmpty(str)) {
            scaledDrawable.setDrawable(imageLoader2.getLoadingDrawable(), false);
            // Sources that start with a fixed 13-char prefix go to loadPrefixedImage with that
            // prefix removed; all other sources go to loadImage.
            if (str.startsWith(decode(81, 94, -24948))) {
                this.imageLoader.loadPrefixedImage(str.substring(13), new ImageLoader.Callback() {
                    public final void onSizeReady(String str, Drawable drawable, int i, int i2) {
                    }

                    public final void onResourceReady(String str, Drawable drawable, int i, int i2) {
                        scaledDrawable.setDrawable(drawable, true);
                        // Animated drawables are made visible and started so they play once they
                        // are shown.
                        if (drawable instanceof Animatable) {
                            Animatable animatable = (Animatable) drawable;
                            drawable.setVisible(true, true);
                            animatable.start();
                        }
                    }

                    public final void onFailed(String str, Drawable drawable) {
                        scaledDrawable.setDrawable(drawable, false);
                    }

                    public final void onLoadCancel(String str) {
                        scaledDrawable.setDrawable((Drawable) null, false);
                    }
                });
            } else {
                this.imageLoader.loadImage(str, new ImageLoader.Callback() {
                    public final void onSizeReady(String str, Drawable drawable, int i, int i2) {
                    }

                    public final void onResourceReady(String str, final Drawable drawable, int i, int i2) {
                        // Loader callbacks in this branch are moved to the UI thread before the
                        // placeholder's drawable and bounds change.
                        HtmlImageGetter.runOnUiThread(HtmlImageGetter.this, new Runnable() {
                            @Override
                            public final void run() {
                                scaledDrawable.setDrawable(drawable, true);
                                if (drawable instanceof Animatable) {
                                    Animatable animatable = (Animatable) drawable;
                                    drawable.setVisible(true, true);
                                    animatable.start();
                                }
                            }
                        });
                    }

                    public final void onFailed(String str, final Drawable drawable) {
                        HtmlImageGetter.runOnUiThread(HtmlImageGetter.this, new Runnable() {
                            @Override
                            public final void run() {
                                // The failure drawable is shown at its intrinsic size, not the
                                // size from the HTML.
                                scaledDrawable.setDrawable(drawable, false);
                            }
                        });
                    }

                    public final void onLoadCancel(String str) {
                        HtmlImageGetter.runOnUiThread(HtmlImageGetter.this, new Runnable() {
                            @Override
                            public final void run() {
                                scaledDrawable.setDrawable((Drawable) null, false);
                            }
                        });
                    }
                });
            }
        }
        return scaledDrawable;
    }
}
