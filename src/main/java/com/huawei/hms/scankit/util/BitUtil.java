package com.huawei.hms.scankit.util;

/**
 * Bounds checks of the scan kit's bit and pixel arrays.
 */
public final class BitUtil {

    private BitUtil() {
    }

    /** Whether index is a position inside array. */
    public static boolean isValidIndex(int[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }
}
