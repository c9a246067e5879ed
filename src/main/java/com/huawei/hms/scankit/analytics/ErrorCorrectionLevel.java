package com.huawei.hms.scankit.analytics;

/** A QR code's error correction level, from the lowest (L) to the highest (H). */
public enum ErrorCorrectionLevel {
    L, M, Q, H
}
