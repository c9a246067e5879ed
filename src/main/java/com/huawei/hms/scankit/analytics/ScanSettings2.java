package com.huawei.hms.scankit.analytics;

/**
 * Scan state shared by the decoders: whether the last whole image binarized had low contrast
 * (set by HistogramBinarizer.getBlackMatrix).
 */
public final class ScanSettings2 {
    public static volatile boolean lowContrast;

    private ScanSettings2() {
    }
}
