package com.youzan.spiderman.cache;

import android.net.Uri;

import com.youzan.spiderman.utils.StringUtils;
import com.youzan.spiderman.utils.Stone;

public final class CacheUrls {
    private CacheUrls() {
    }

    /** The cache url of an http(s) script or image, or null for anything else. */
    public static CacheUrl parse(String url) {
        if (!StringUtils.isStartWith(url, Stone.SUPPORTED_SCHEME)) {
            return null;
        }
        CacheUrl cacheUrl = new CacheUrl(Uri.parse(url), false);
        return cacheUrl.isImg() || cacheUrl.isScript() ? cacheUrl : null;
    }

    /** A failed download is tried once more: null when this url already was the retry. */
    public static CacheUrl createRetryUrl(CacheUrl cacheUrl, String url) {
        if (cacheUrl == null || cacheUrl.isRetry()) {
            return null;
        }
        return new CacheUrl(Uri.parse(url), true);
    }
}
