package com.youzan.spiderman.utils;

import java.util.regex.Pattern;

public final class RegexUtil {
    private RegexUtil() {
    }

    /** Whether the rule (a regular expression) is found in the text. */
    public static boolean isMatch(String rule, String text) {
        return Pattern.compile(rule).matcher(text).find();
    }
}
