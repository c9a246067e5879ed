package com.huawei.updatesdk.util;

import java.util.List;

/** Joins strings with a separator, in list order (DeviceInfo2 joins the feature names with it). */
public final class StringJoiner {

    private StringJoiner() {
    }

    public static String join(List<String> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
