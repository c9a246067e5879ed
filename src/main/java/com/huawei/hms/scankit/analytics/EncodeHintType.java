package com.huawei.hms.scankit.analytics;

/**
 * Hints that a barcode writer takes with its request.
 */
public enum EncodeHintType {
    /** The quiet zone on each side, in modules (an Integer or its text). */
    MARGIN
}
