// Stand-in for subsampling-scale-image-view's ImageSource (an AAR): where the image comes from, a
// bitmap already decoded or a drawable resource.
package com.davemorrissey.labs.subscaleview;

import android.graphics.Bitmap;

public final class ImageSource {
    final Bitmap bitmap;
    final int resource;

    private ImageSource(Bitmap bitmap, int resource) {
        this.bitmap = bitmap;
        this.resource = resource;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("Bitmap must not be null");
        return new ImageSource(bitmap, 0);
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(null, resId);
    }
}
