package com.huawei.hms.scankit.aiscan.common;

/**
 * A grey-scale image the scan kit decodes from: one luminance byte a pixel (0 black, 255 white),
 * row by row.
 */
public abstract class ImageSource2 {
    private final int width;

    private final int height;

    protected ImageSource2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Row y's luminances, in row when it is big enough, else in a new array. */
    public abstract byte[] getRow(int y, byte[] row);

    /** All luminances, width x height, row after row. */
    public abstract byte[] getMatrix();

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
