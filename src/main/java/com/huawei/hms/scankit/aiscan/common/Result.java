package com.huawei.hms.scankit.aiscan.common;

import com.huawei.hms.scankit.analytics.ResultPoint;

/**
 * A code the scan kit decoded: its text, raw bytes (when known), the points that mark it in the
 * image and its format.
 */
public final class Result {
    private final String text;

    private final byte[] rawBytes;

    private final ResultPoint[] resultPoints;

    private final BarcodeFormat format;

    public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getFormat() {
        return format;
    }
}
