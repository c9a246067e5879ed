/*
 * Extracts numbers from text with two decoded regular expressions and adds them up, optionally
 * scaling them down. sumMatchedValues walks every match of the second pattern and takes the number
 * in its group 2. It scales that number when the group-2 number from the first pattern's first
 * match exceeds tabWith. matchesBoth checks that both patterns occur somewhere in the input.
 */
package com.qiyukf.unicorn.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternParser {

    private static short[] encoded;

    // The encoded string table must be ready before the patterns below are compiled
    static {
        initEncoded();
    }

    private static final Pattern firstPattern = Pattern.compile(decode(0, 29, 4107));

    private static final Pattern secondPattern = Pattern.compile(decode(29, 60, 6680));

    /**
     * Returns 0 when the second pattern never matches. A group that fails to parse adds -1 to the
     * sum.
     */
    public static int sumMatchedValues(String str, int tabWith) {
        Matcher secondMatcher = secondPattern.matcher(str);
        int completeTime = 0;
        int result;
        while (secondMatcher.find()) {
            // This matcher is re-run from the start on each iteration, so the divisor always comes
            // from the first pattern's first match.
            Matcher firstMatcher = firstPattern.matcher(str);
            int firstValue = -1;
            if (firstMatcher.find()) {
                firstValue = parseIntSafe(firstMatcher.group(2).trim());
            }
            int secondValue = -1;
            Matcher valueMatcher = secondMatcher;
            secondValue = parseIntSafe(valueMatcher.group(2).trim());
            // Scaling applies only when tabWith is positive and the first value is above it. For
            // example, a first value of 800, tabWith 400 and a second value of 300 give (300 /
            // 800) * 400 = 150. A missing or unparsable first value is -1 and never triggers
            // scaling.
            if (tabWith > 0 && firstValue > tabWith) {
                secondValue = (int) (((float) secondValue / firstValue) * tabWith);
            }

            result = secondValue;
            completeTime += result;
        }

        return completeTime;
    }

    public static boolean matchesBoth(String input) {
        return firstPattern.matcher(input).find() && secondPattern.matcher(input).find();
    }

    /**
     * Non-numeric or out-of-int-range text returns -1 instead of throwing.
     */
    private static int parseIntSafe(String str) {
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException ignore) {
            return -1;
        }
    }

    private static void initEncoded() {
        encoded = new short[]{4131, 4220, 4194, 4207, 4223, 4195, 4215, 4188, 4162, 4175, 4191, 4163, 4130, 4183, 4216, 4129, 4150, 4183, 4216, 4129, 4137, 4148, 4131, 4183, 4220, 4128, 4130, 4137, 4148, 6704, 6768, 6781, 6769, 6783, 6768, 6764, 6756, 6736, 6749, 6737, 6751, 6736, 6732, 6705, 6724, 6763, 6706, 6693, 6724, 6763, 6706, 6714, 6695, 6704, 6724, 6767, 6707, 6705, 6714, 6695};
    }

    // XOR-decodes a slice of the encoded string table
    private static String decode(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(chars);
    }
}
