/*
 * Small text helpers: formats a fraction as a whole percentage, replaces a fixed table of six HTML
 * entities in a string, and tests whether text holds only whitespace. The entity table and its
 * regular expression are built once, on first use, and shared by all threads.
 */
package com.qiyukf.unicorn.text;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {
    private static final short[] encoded = {
            1208, 1273, 1208, 1208, 236, 187, 191, 165, 190, 241, 6778, 6717, 6705, 6700, 6759,
            2545, 2491, 2467, 2540, 513, 576, 595, 540, 96, 101, 117, 127, 125, 2386,
            2330, 2326, 2311, 2308, 2383, 3625, 3710, 3706, 3680, 3707, 3636, 3699, 3625,
            3694, 3682, 3711, 3636, 3699, 3625, 3683, 3707, 3636, 3699, 3625, 3688, 3707,
            3636, 3699, 3625, 3628, 3644, 3638, 3636, 3699, 3625, 3681, 3693, 3708, 3711,
            3636
    };

    /**
     * Both fields are volatile and filled under the class lock; readers check both for null before
     * using either.
     */
    private static volatile Map<String, Character> escapes = null;

    private static volatile Pattern escapePattern = null;

    public static String formatPercent(float percent) {
        // The product is truncated, not rounded: 0.256 gives about 25.6, which becomes 25.
        return String.format(Locale.US, decode(0, 4, 1181), (int) (percent * 100f));
    }

    // Decodes the XOR-masked characters in [i, i2) of the array with key i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Scans matches of the pattern left to right, copying the text between them and replacing each
     * match found in the table; matches not in the table are copied unchanged.
     */
    public static String unescapeHtml(String str) {

        if (escapes == null || escapePattern == null) {
            synchronized (HtmlUtils.class) {
                if (escapes == null || escapePattern == null) {
                    Map<String, Character> map = new HashMap<>(8);
                    map.put(decode(4, 10, 202), '"');
                    map.put(decode(10, 15, 6748), '&');
                    map.put(decode(15, 19, 2519), '<');
                    map.put(decode(19, 23, 551), '>');
                    map.put(decode(23, 28, 70), '\'');
                    map.put(decode(28, 34, 2420), ' ');
                    escapePattern = Pattern.compile(decode(34, 69, 3599));
                    // The map is published last, after the pattern, and both are non-null before
                    // the lock is released.
                    escapes = map;
                }
            }
        }

        Matcher matcher = escapePattern.matcher(str);

        StringBuilder unescaped = null;
        int idx = 0;
        while (matcher.find()) {
            int st = matcher.start();
            int ed = matcher.end();
            if (unescaped == null) {
                unescaped = new StringBuilder();
            }
            unescaped.append(str, idx, st);
            Character c = escapes.get(str.substring(st, ed));
            if (c != null) {
                unescaped.append(c);
            } else {
                unescaped.append(str, st, ed);
            }
            idx = ed;
        }
        // With no match idx is still 0, and the input itself is returned without building a copy.
        if (idx == 0) {
            return str;
        }
        // Copies the tail after the final match.
        if (idx < str.length()) {
            unescaped.append(str, idx, str.length());
        }
        return unescaped.toString();
    }

    /**
     * Only space, newline, tab and carriage return count as blank; null and an empty sequence are
     * blank.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\n' && c != '\t' && c != '\r') {
                return false;
            }
        }
        return true;
    }

}
