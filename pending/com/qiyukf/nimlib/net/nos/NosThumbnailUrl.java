/*
 * Builds thumbnail and CDN variants of NOS image URLs by appending a query string to the given
 * URL. The width/height overload picks LONG_IMAGE when the aspect ratio exceeds 4, otherwise
 * SCALE, and sizes the thumbnail from SDK options or the screen. buildThumbnailParam validates the
 * mode and size with isValidMode, then joins base parameters, the mode suffix from getModeSuffix
 * and an optional animated-image suffix. getCdnUrl checks NOS config and server addresses before
 * handing off to NosUrlConverter.toCdnUrl. Every literal comes from the s helper over the shared
 * strings table.
 */
package com.qiyukf.nimlib.net.nos;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import androidx.annotation.Nullable;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.sdk.misc.model.NosConfig;

/**
 * 获取Nos URL的工具类。
 */
public final class NosThumbnailUrl {

    /**
     * 获取图片缩略图
     */
    public static String getThumbnailUrl(String original) {
        // Appends one fixed parameter string, the s result followed by the digit 1, with no size
        // or mode; a null URL stays null through appendQuery.
        original = appendQuery(original, s(56, 63, 6134) + 1);
        return original;
    }

    /**
     * 获取图片缩略图
     *
     * @param width  原图宽度
     * @param height 原图高度
     * @return 缩放后的图片的Url
     */
    public static String getThumbnailUrl(String original, int width, int height) {
        ThumbnailMode mode = ThumbnailMode.SCALE;
        if (height > 0 && width > 0) {
            // The ratio uses integer division, so 1000x200 gives 5 and switches to LONG_IMAGE,
            // while 800x200 gives exactly 4 and stays SCALE.
            int tmp = width > height ? width / height : height / width;
            if (tmp > 4) {
                mode = ThumbnailMode.LONG_IMAGE;
            }
        }

        // A non-positive configured size falls back to half the shorter screen side; a 1080x2340
        // display gives min 1080, halved to 540.
        int defaultSize = NimClient.getSdkOptions().thumbnailSize;
        if (defaultSize <= 0) {
            DisplayMetrics metrics = NimClient.getAppContext().getApplicationContext().getResources().getDisplayMetrics();
            defaultSize = Math.min(metrics.widthPixels, metrics.heightPixels);
            defaultSize = defaultSize / 2;
        }

        // The image's own width and height only choose the mode; both requested dimensions are the
        // same defaultSize.
        return appendQuery(original, buildThumbnailParam(mode, defaultSize, defaultSize));
    }

    /**
     * 获取图片缩略图
     *
     * @param mode 图片缩放模式
     * @param w    缩放的宽度
     * @param h    缩放的高度
     * @return 缩放后的图片的Url
     */
    public static String getThumbnailUrl(String original, ThumbnailMode mode, int w, int h) {
        return appendQuery(original, buildThumbnailParam(mode, w, h));
    }

    /**
     * 获取 CDN 地址。
     *
     * @param origin  被转换的URL
     * @param token   cdn token
     * @return cdn地址，不满足转换条件时返回原始url
     */
    public static String getCdnUrl(@Nullable String origin, String token) {
        String nosUrl = origin;
        if (nosUrl == null) {
            nosUrl = "";
        }

        NosConfig nosConfig = NimClient.getNosConfig();
        // Conversion runs when a valid NosConfig is present and the token is empty, when no server
        // addresses exist, or when nosAccess is set; every other case returns the input, with null
        // turned into an empty string.
        if (!((nosConfig != null && nosConfig.isValid() && TextUtils.isEmpty(token)) ||
                NimClient.getServerAddresses() == null || NimClient.getServerAddresses().nosAccess != null)) {
            return nosUrl;
        }

        return NosUrlConverter.toCdnUrl(nosUrl, token);
    }

    public static String appendQuery(String uri, String query) {
        if (uri == null) {
            return null;
        }
        // One separator is used if the URI does not yet contain it, otherwise a second one, so the
        // query is joined correctly whether or not the URI already has parameters.
        String more = s(63, 64, 5426);
        if (uri.contains(more)) {
            more = s(64, 65, 5131);
        }

        uri = uri + more + query;
        return uri;
    }

    private static String buildThumbnailParam(ThumbnailMode mode, int w, int h) {
        // Rejected sizes raise IllegalArgumentException with w and h in the message, so callers of
        // the public overloads must pass sizes that fit the mode.
        if (!isValidMode(mode, w, h)) {
            StringBuilder error = new StringBuilder(s(41, 47, 2461));
            error.append(w).append(s(47, 56, 3338)).append(h);
            throw new IllegalArgumentException(error.toString());
        }
        StringBuilder sb = new StringBuilder();
        // 1、添加基本参数
        sb.append(s(21, 31, 845));
        // The mode suffix sits between width and height, so the mode is encoded inside the size
        // parameter itself.
        sb.append(w).append(getModeSuffix(mode)).append(h);
        // 2、添加拓展参数
        sb.append(s(31, 41, 4128));
        // 添加动态图过滤标识符
        String animated = getAnimatedSuffix();
        // getAnimatedSuffix returns null when the option is off, and this check leaves the
        // parameter string unchanged in that case.
        if (!TextUtils.isEmpty(animated)) {
            sb.append(animated);
        }
        return sb.toString();
    }

    /**
     * 动图缩略图开启时返回附加参数，否则返回 null。
     */
    private static final String getAnimatedSuffix() {
        return NimClient.getSdkOptions().animatedImageThumbnailEnabled ? s(0, 11, 2274) : null;
    }

    /**
     * @param mode 图片裁剪模式
     * @return 图片模式后缀
     */
    private static String getModeSuffix(ThumbnailMode mode) {
        switch (mode) {
            case SCALE:
                return s(20, 21, 3235);
            case FIXED:
                return s(19, 20, 6374);
            case LONG_IMAGE:
                return s(11, 12, 1005);
            default:
                // Any mode outside the three handled cases is rejected with its value appended to
                // the message.
                throw new IllegalArgumentException(s(12, 19, 196) + mode);
        }
    }

    private static boolean isValidMode(ThumbnailMode mode, int w, int h) {
        // Negative sizes are never valid. SCALE needs at least one positive side, so (0, 300)
        // passes, while FIXED and LONG_IMAGE need both positive, so (0, 300) fails for them.
        if (w < 0 || h < 0) {
            return false;
        }
        switch (mode) {
            case SCALE:
                return w > 0 || h > 0;
            case FIXED:
                return w > 0 && h > 0;
            case LONG_IMAGE:
                return w > 0 && h > 0;
            default:
                return false;
        }
    }
    

    
    /**
     * Rebuilds a string by XOR-ing each element of strings from start up to end with key; the
     * result has end minus start characters.
     */
    private static String s(int start, int end, int key) {
        char[] dst = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            dst[i] = (char)(strings[start + i] ^ key);
        }
        return new String(dst);
    }
   
    private static short[] strings = { 2244,2198,2189,2193,2198,2179,2198,2187,2177,2271,2258,919,176,172,177,169,166,254,228,6303,3291,825,805,824,800,815,803,812,804,801,880,4102,4169,4173,4161,4167,4165,4214,4169,4165,4183,2538,2548,2553,2537,2549,2464,3366,3370,3426,3439,3427,3437,3426,3454,3383,6016,6032,6020,6039,6043,6035,6091,5389,5165 };
}
