package com.youzan.spiderman.cache;

import android.net.Uri;

import com.youzan.spiderman.utils.Md5;

/** A url the web cache keeps: a script (js, css) or an image; files are named by the url's MD5. */
public class CacheUrl {
    private static final String[] IMAGE_EXTENSIONS = {"png", "jpg", "jpeg", "gif", "webp", "bmp", "ico"};
    private static final String[] SCRIPT_EXTENSIONS = {"js", "css"};

    private final Uri uri;
    private final boolean retry;

    public CacheUrl(Uri uri, boolean retry) {
        this.uri = uri;
        this.retry = retry;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isRetry() {
        return retry;
    }

    private String extension() {
        String path = uri.getPath();
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }

    private boolean hasExtension(String[] extensions) {
        String ext = extension();
        for (String e : extensions) {
            if (e.equals(ext)) return true;
        }
        return false;
    }

    public boolean isImg() {
        return hasExtension(IMAGE_EXTENSIONS);
    }

    public boolean isScript() {
        return hasExtension(SCRIPT_EXTENSIONS);
    }

    public String getMd5() {
        return Md5.hex(uri.toString());
    }
}
