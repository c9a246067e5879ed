package com.huawei.hms.framework.common;

import java.nio.charset.StandardCharsets;

/**
 * Text helpers of the HMS network framework. anonymizeMessage keeps a failure message fit for the
 * log: digits (addresses, ids) are masked. byte2Str reads a server's body (UTF-8); null gives "".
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

    public static String byte2Str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
