package com.qiyukf.android.extension.util;

/**
 * Small checks the servicekeeper classes share: equality that lets either side be null.
 */
public final class SdkConfig {

    private SdkConfig() {
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The same test as areEqual, under the name the keeper and binder classes call. */
    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    /** True when none of the values is null. */
    public static boolean allNotNull(Object[] values) {
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    /** Throws NullPointerException when the value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
