package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.NotFoundException;

import java.util.Arrays;

/**
 * The UPC/EAN guard and digit patterns (widths of alternating runs) and the check digit.
 */
final class EanTables {
    static final int[] START_END_PATTERN = {1, 1, 1};

    static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};

    /** The odd-parity ("L") patterns of the digits 0 to 9. */
    static final int[][] DIGIT_PATTERNS = {
        {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
        {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };

    /** DIGIT_PATTERNS, then the even-parity ("G") patterns of 0 to 9: the same runs reversed. */
    static final int[][] L_AND_G_PATTERNS = new int[20][];

    /** Largest average and single-run deviation from a pattern, in module widths, still read as it. */
    private static final float MAX_AVG_VARIANCE = 0.48f;

    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    static {
        System.arraycopy(DIGIT_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = DIGIT_PATTERNS[i - 10];
            int[] reversed = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversed[j] = widths[widths.length - j - 1];
            }
            L_AND_G_PATTERNS[i] = reversed;
        }
    }

    private EanTables() {
    }

    /**
     * The check digit of the digits given: three times the sum of the digits in odd places from the
     * right plus those in even places, made up to a multiple of ten. A non-digit throws.
     */
    static int computeChecksum(CharSequence digits) throws NotFoundException {
        int length = digits.length();
        int sum = 0;
        for (int i = length - 1; i >= 0; i -= 2) {
            sum += digitAt(digits, i);
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            sum += digitAt(digits, i);
        }
        return (1000 - sum) % 10;
    }

    /** Whether the last digit is the check digit of the ones before it. */
    static boolean isChecksumValid(CharSequence code) throws NotFoundException {
        int length = code.length();
        if (length == 0) {
            return false;
        }
        return computeChecksum(code.subSequence(0, length - 1)) == digitAt(code, length - 1);
    }

    private static int digitAt(CharSequence s, int i) throws NotFoundException {
        int digit = s.charAt(i) - '0';
        if (digit < 0 || digit > 9) {
            throw NotFoundException.getInstance();
        }
        return digit;
    }

    /**
     * Reads the runs of one digit from rowOffset into counters and gives the index of the pattern
     * they match best; none close enough throws.
     */
    static int decodeDigit(BitRow row, int[] counters, int rowOffset, int[][] patterns) throws NotFoundException {
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i]);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw NotFoundException.getInstance();
        }
        return bestMatch;
    }

    /** Counts the lengths of counters.length runs of alternating colour from start. */
    private static void recordPattern(BitRow row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        Arrays.fill(counters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getInstance();
        }
    }

    /** The average deviation of the runs from the pattern scaled to their total width. */
    private static float patternMatchVariance(int[] counters, int[] pattern) {
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = MAX_INDIVIDUAL_VARIANCE * unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < counters.length; x++) {
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = Math.abs(counters[x] - scaledPattern);
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
