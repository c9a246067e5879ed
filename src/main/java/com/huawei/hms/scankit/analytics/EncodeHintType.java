package com.huawei.hms.scankit.analytics;

/**
 * Hints that a barcode writer takes with its request.
 */
public enum EncodeHintType {
    /** The text's character set (its name). */
    CHARACTER_SET,
    /** The error correction: a level for QR codes (L, M, Q, H), a number for PDF417. */
    ERROR_CORRECTION,
    /** A logo goes over the code's centre (Boolean). */
    LOGO,
    /** The quiet zone on each side, in modules (an Integer or its text). */
    MARGIN
}
