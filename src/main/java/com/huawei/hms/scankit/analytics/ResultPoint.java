package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.ScanPoint;

/**
 * A point of a decoded code in the image (as the one-dimensional decoders mark a code's ends).
 */
public class ResultPoint extends ScanPoint {

    public ResultPoint(float x, float y) {
        super(x, y);
    }
}
