package com.huawei.hms.framework.common;

/**
 * Text helpers of the HMS network framework. anonymizeMessage keeps a failure message fit for the
 * log: digits (addresses, ids) are masked.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String anonymizeMessage(String message) {
        if (message == null) {
            return "";
        }
        return message.replaceAll("\\d", "*");
    }
}
