package com.huawei.hms.scankit.aiscan.common;

/**
 * Told of each candidate point a decoder finds while it searches the image.
 */
public interface ResultPointCallback {
    void onPointFound(ScanPoint point);
}
