package com.huawei.hms.scankit.aiscan.common;

/**
 * A point in the scanned image (pixels), such as a corner of a code's bounding box.
 */
public class ScanPoint {
    private final float x;

    private final float y;

    public ScanPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }
}
