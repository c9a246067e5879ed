package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** An image to share: a bitmap made in the app, or an image url. */
public class UMImage extends UMediaObject {

    /** How a too large image is made smaller before it is handed over. */
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Bitmap bitmap;
    private boolean hasWaterMark;

    public UMImage(Context context, Bitmap bitmap) {
        super();
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        super(url);
        this.bitmap = null;
    }

    public String asUrlImage() {
        return toUrl();
    }

    /** The bitmap as JPEG (QUALITY compresses it lossy, SCALE keeps full quality); null for a url image. */
    public byte[] asBinImage() {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressStyle == CompressStyle.QUALITY ? 85 : 100, out);
        return out.toByteArray();
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public boolean isHasWaterMark() {
        return hasWaterMark;
    }
}
