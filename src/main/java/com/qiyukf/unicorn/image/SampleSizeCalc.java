package com.qiyukf.unicorn.image;

import android.graphics.BitmapFactory;

/**
 * Picks BitmapFactory sample sizes: enough to fit a target box, and enough to keep a decoded
 * bitmap under the texture and memory limits.
 */
final class SampleSizeCalc {

    /** Largest edge a decoded bitmap may have. */
    private static final int MAX_EDGE = 4096;

    /** Largest pixel count a decoded bitmap may have. */
    private static final long MAX_PIXELS = 2048L * 2048L;

    /** Pixels the compress path aims at before its own scaling (about 1080x1080). */
    private static final long COMPRESS_PIXELS = 1080L * 1080L;

    private SampleSizeCalc() {
    }

    /** Smallest power of two that brings width x height inside maxWidth x maxHeight. */
    static int computeSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            return sampleSize;
        }
        while (width / (sampleSize * 2) >= maxWidth || height / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** Raises a sample size until the decoded bitmap is within the edge and pixel limits. */
    static int refineSampleSize(int sampleSize, int width, int height) {
        int size = Math.max(sampleSize, 1);
        while (width / size > MAX_EDGE || height / size > MAX_EDGE
                || (long) (width / size) * (height / size) > MAX_PIXELS) {
            size *= 2;
        }
        return size;
    }

    /** Sample size for a file, so that the decoded image keeps at least about 1080x1080 pixels. */
    static int calculateSampleSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (width <= 0 || height <= 0) {
            return sampleSize;
        }
        while ((long) (width / (sampleSize * 2)) * (height / (sampleSize * 2)) >= COMPRESS_PIXELS) {
            sampleSize *= 2;
        }
        return refineSampleSize(sampleSize, width, height);
    }
}
