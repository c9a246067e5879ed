package com.youzan.spiderman.utils;

import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Whether the text starts with one of the prefixes. */
    public static boolean isStartWith(String text, String[] prefixes) {
        if (text == null || prefixes == null) return false;
        for (String prefix : prefixes) {
            if (text.startsWith(prefix)) return true;
        }
        return false;
    }

    /** The items joined with commas; null gives an empty string. */
    public static String join(List<String> items) {
        return items == null ? "" : String.join(",", items);
    }
}
