package com.qiyukf.unicorn.html;

import android.graphics.drawable.Drawable;

/**
 * Loads the pictures of an HTML message for HtmlImageGetter: the widest a picture may be (0: no
 * limit), the drawable shown while loading, and loading by URL or by the prefixed source form.
 */
public interface ImageLoader {

    int getMaxWidth();

    Drawable getLoadingDrawable();

    void loadImage(String url, Callback callback);

    void loadPrefixedImage(String source, Callback callback);

    /** What became of one load. */
    interface Callback {

        void onSizeReady(String url, Drawable placeholder, int width, int height);

        void onResourceReady(String url, Drawable drawable, int width, int height);

        void onFailed(String url, Drawable errorDrawable);

        void onLoadCancel(String url);
    }
}
