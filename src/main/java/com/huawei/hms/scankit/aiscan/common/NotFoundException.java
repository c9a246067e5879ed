package com.huawei.hms.scankit.aiscan.common;

/**
 * Thrown by the scan kit's decoders when no code (or no part of one) is found in the image.
 */
public final class NotFoundException extends Exception {

    private NotFoundException() {
    }

    public static NotFoundException getInstance() {
        return new NotFoundException();
    }
}
