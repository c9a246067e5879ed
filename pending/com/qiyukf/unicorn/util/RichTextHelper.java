/*
 * Renders HTML rich text into a TextView, converts rich text to plain text, and provides a few URL
 * helpers. showRichText connects an HtmlRenderer to image and video-cover loaders, an emoticon and
 * web-link processor, and click handlers for images, videos and links. Image URLs pass through
 * addUrlSuffix, which uses isWatchableHost and the precomputed sizeTemplate. Every string constant
 * comes from the XOR-decoded table that initEncoded fills, so that table must exist before any
 * static field that calls decode is initialised.
 */
package com.qiyukf.unicorn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.uikit.session.activity.WatchVideoActivity;
import com.qiyukf.uikit.session.emoji.MoonUtil;
import com.qiyukf.uikit.session.helper.CustomURLSpan;
import com.qiyukf.uikit.session.helper.SpanUtil;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.ui.activity.UrlImagePreviewActivity;
import com.qiyukf.unicorn.html.HtmlRenderer;
import com.qiyukf.unicorn.html.ImageLoader;
import com.qiyukf.unicorn.util.html.LinkListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import unnamed.ColorUtils;

public final class RichTextHelper {

    /**
     * Filled once by initEncoded in the first static block; decode reads slices of it by index
     * range.
     */
    private static short[] encoded;

    // The encoded string table must be ready before the static fields below use it
    static {
        initEncoded();
    }

    /**
     * Computed at class load from ScreenUtils.dpToPx, which returns 0 until ScreenUtils.init has
     * run, so the size baked into sizeTemplate depends on init happening before this class is
     * first used. For example, density 2.0 gives (int) (2.0 * 90 + 0.5) = 180.
     */
    private static final int avatarSize = ScreenUtils.dpToPx(90);

    /**
     * Assigned in the later static block, which runs after avatarSize because static initialisers
     * run in textual order.
     */
    private static final String sizeTemplate;

    /**
     * Null or empty input is returned unchanged. Otherwise every match of a decoded regular
     * expression is replaced by the localised link label, and then Html.fromHtml strips the
     * remaining markup and entities.
     */
    public static String toPlainText(String content) {

        if (TextUtils.isEmpty(content)) {
            return content;
        }

        String linkText = Unicorn2.getContext().getString(com.qiyukf.unicorn.R.string.ysf_url_source_text);
        String temp = content.replaceAll(decode(24, 45, 3186), linkText);
        return Html.fromHtml(temp).toString();
    }

    /**
     * minSize reaches the renderer through the image loader's getMinSize, and baseUrl is handed to
     * the renderer unchanged.
     */
    public static void showRichText(final TextView textView, String richText, int minSize, String baseUrl) {

        final Context context = textView.getContext();
        // Shared by the image loader and the click listener. It is set when any image load fails,
        // and cleared on the next image click, which then re-renders the text so the failed images
        // are requested again.
        final AtomicBoolean urlImageFailed = new AtomicBoolean();
        final HtmlRenderer renderer = HtmlRenderer.of(richText)
                .setBaseUrl(baseUrl)
                .setImageLoader(new ImageLoader() {

                    // This loader's own encoded table, which decodeCover reads the same way decode
                    // reads the class table.
                    private final short[] coverEncoded = {9850, 9851, 9848, 9855, 9835, 9842, 9834, 9815, 9843, 9849};

                    // XOR-decodes a slice of this loader's own string table
                    private String decodeCover(int start, int end, int xor) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (coverEncoded[start + i] ^ xor);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void loadImage(final String url, final Callback callback) {
                        // Image URLs pass through addUrlSuffix, so watchable hosts get the size
                        // suffix. A failure records urlImageFailed before it is reported to the
                        // callback.
                        ImageHelper.loadBitmap(RichTextHelper.addUrlSuffix(url), new ImageLoaderListener() {
                            @Override
                            public void onLoadFailed(Throwable e) {
                                urlImageFailed.set(true);
                                callback.onFailed();
                            }

                            @Override
                            public void onLoadComplete(@NonNull Bitmap bitmap) {
                                callback.onLoaded(bitmap);
                            }
                        });
                    }

                    @Override
                    public void loadVideoCover(final String url, final Callback callback) {
                        // With no context, the callback is never invoked.
                        if (context == null) {
                            return;
                        }

                        // An empty URL, or one equal to the decoded constant, skips loading and
                        // yields the error placeholder with a play icon on top. The icon is
                        // resized to a square a quarter of the placeholder's width, so a 200 px
                        // wide placeholder gets a 50 x 50 icon.
                        if (decodeCover(0, 10, 9758).equals(url) || TextUtils.isEmpty(url)) {
                            Bitmap origin = BitmapFactory.decodeResource(context.getResources(), com.qiyukf.unicorn.R.drawable.ysf_ic_default_img_error);
                            Bitmap smallPlay = BitmapFactory.decodeResource(context.getResources(), com.qiyukf.unicorn.R.drawable.ysf_ic_small_play_btn);
                            Bitmap result = BitmapHelper.overlay(origin, BitmapHelper.resize(smallPlay, origin.getWidth() / 4, origin.getWidth() / 4));
                            callback.onLoaded(result);

                        } else {
                            // Cover URLs are loaded as given, without addUrlSuffix. A failed load
                            // falls back to the same play-icon placeholder, so the callback is
                            // answered on both outcomes.
                            ImageHelper.loadBitmap(url, new ImageLoaderListener() {
                                @Override
                                public void onLoadFailed(Throwable e) {
                                    Bitmap origin = BitmapFactory.decodeResource(context.getResources(), com.qiyukf.unicorn.R.drawable.ysf_ic_default_img_error);
                                    Bitmap smallPlay = BitmapFactory.decodeResource(context.getResources(), com.qiyukf.unicorn.R.drawable.ysf_ic_small_play_btn);
                                    Bitmap result = BitmapHelper.overlay(origin, BitmapHelper.resize(smallPlay, origin.getWidth() / 4, origin.getWidth() / 4));
                                    callback.onLoaded(result);
                                }

                                @Override
                                public void onLoadComplete(@NonNull Bitmap bitmap) {
                                    // The play icon is scaled to a quarter of the loaded cover's
                                    // width and overlaid on it.
                                    Bitmap smallPlay = BitmapFactory.decodeResource(context.getResources(), com.qiyukf.unicorn.R.drawable.ysf_ic_small_play_btn);
                                    Bitmap result = BitmapHelper.overlay(bitmap, BitmapHelper.resize(smallPlay, bitmap.getWidth() / 4, bitmap.getWidth() / 4));
                                    callback.onLoaded(result);
                                }
                            });
                        }
                    }

                    @Override
                    public Drawable getImageErrorDrawable() {
                        return ColorUtils.getDrawable(context, com.qiyukf.unicorn.R.drawable.ysf_pic_logo_failed);
                    }

                    @Override
                    public Drawable getVideoErrorDrawable() {
                        return ColorUtils.getDrawable(context, com.qiyukf.unicorn.R.drawable.ysf_video_logo_failed);
                    }

                    @Override
                    public int getMinSize() {
                        // Returns the minSize argument of showRichText, captured by this anonymous
                        // class.
                        return minSize;
                    }
                })
                .setProcessor(new HtmlRenderer.Processor() {
                    @Override
                    public CharSequence transform(SpannableStringBuilder text) {
                        // Emoticons are replaced first, and web links are then turned into spans
                        // on that result.
                        SpannableString spannableString = MoonUtil.replaceEmoticons(context, text);
                        return SpanUtil.replaceWebLinks(context, spannableString);
                    }
                });
        renderer.setLinkListener(new LinkListener() {
            @Override
            public void onImageClick(Context context, List<String> urls, int pos) {
                // An earlier failed load causes one re-render of the whole text before the preview
                // opens. The flag is cleared first, so later clicks re-render only after a new
                // failure.
                if (urlImageFailed.get()) {
                    urlImageFailed.set(false);
                    renderer.applyTo(textView);
                }
                // The cast requires the list passed in at runtime to be an ArrayList.
                UrlImagePreviewActivity.start(context, (ArrayList<String>) urls, pos);
            }

            @Override
            public void onVideoClick(Context context, String url) {
                WatchVideoActivity.start(context, url);
            }

            @Override
            public void onUrlClick(Context context, String url, String text) {
                CustomURLSpan.onURLClick(context, url, text);
            }
        });
        // Rendering starts only after the link listener is set, so clicks in this first rendering
        // reach these handlers.
        renderer.applyTo(textView);
    }

    /**
     * Returns false for null, empty or host-less URLs; otherwise returns true when the parsed host
     * ends with either of two decoded suffixes.
     */
    public static boolean isWatchableHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(url).getHost();
            return !TextUtils.isEmpty(host)
                    && (host.endsWith(decode(45, 58, 4972)) || host.endsWith(decode(58, 73, 2030)));
        }
        return false;
    }

    public static boolean containsUrl(String str) {
        // The pattern is compiled on every call. Null input returns false, and a match anywhere in
        // the string counts.
        Pattern pattern = Pattern.compile(decode(73, 107, 1800));
        if (str == null) {
            return false;
        }

        return pattern.matcher(str).find();
    }

    /**
     * URLs on other hosts come back unchanged. For watchable hosts, a decoded one-character
     * separator is appended, or a second decoded character if the URL already contains the first,
     * followed by sizeTemplate.
     */
    public static String addUrlSuffix(String url) {
        if (isWatchableHost(url)) {
            String result = url + decode(107, 108, 7389);
            if (url.contains(decode(107, 108, 7389))) {
                result = url + decode(108, 109, 2479);
            }
            return result + sizeTemplate;
        }
        return url;
    }

    static {
        // Formats avatarSize into a decoded format string using the default locale. This block has
        // to stay after avatarSize's declaration to see its computed value.
        String format = decode(0, 24, 5680);
        sizeTemplate = String.format(Locale.getDefault(), format, avatarSize);
    }

    private static void initEncoded() {
        // The decode calls in this class slice this array at indices 0-24, 24-45, 45-58, 58-73,
        // 73-107, 107-108 and 108-109.
        encoded = new short[]{
                5721, 5725, 5713, 5719, 5717, 5734, 5721, 5717, 5703, 5654, 5700, 5720, 5701, 5725, 5714, 5726, 5713, 5721, 5724,
                5645, 5653, 5716, 5704, 5632, 3150, 3162, 3099, 3103, 3093, 3086, 3131, 3135, 3125, 3163, 3118, 3073, 3161, 3162,
                3113, 3116, 3148, 3119, 3160, 3163, 3148, 4866, 4867, 4895, 4872, 4866, 4930, 4957, 4958, 4955, 4930, 4866, 4873,
                4888, 1920, 1921, 1949, 1984, 1920, 1931, 1946, 1931, 1935, 1949, 1931, 1984, 1933, 1921, 1923, 1878, 1844, 1889,
                1893, 1903, 1875, 1878, 1846, 1877, 1826, 1916, 1889, 1916, 1892, 1901, 1845, 1875, 1839, 1834, 1877, 1824, 1875,
                1878, 1839, 1834, 1877, 1827, 1825, 1875, 1878, 1846, 1877, 1826, 1846, 7394, 2441};
    }

    // XOR-decodes a slice of the encoded string table
    private static String decode(int start, int end, int xor) {
        // Each output char is the stored short XORed with xor, keeping the low 16 bits. start
        // equal to end gives a zero-length result, and a range past the array throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(chars);
    }
}
