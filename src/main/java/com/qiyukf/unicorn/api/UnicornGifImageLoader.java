package com.qiyukf.unicorn.api;

import android.widget.ImageView;

/**
 * The app's loader for animated images inside rich-text messages.
 */
public interface UnicornGifImageLoader {

    void loadGifImage(String url, ImageView imageView, String imgName);
}
