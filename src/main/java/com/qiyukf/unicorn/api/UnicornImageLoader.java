package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * The app's image loader that the SDK uses for avatars and pictures.
 */
public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
