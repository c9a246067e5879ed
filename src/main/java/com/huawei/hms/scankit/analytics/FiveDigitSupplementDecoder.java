/*
 * Decodes a five-digit supplement from a bit row, starting at the end offset of an already found
 * start pattern. Each digit's bars are matched against L and G patterns, and the L/G choice for
 * the five digits forms a 5-bit mask. That mask, looked up in DIGIT_PATTERNS, yields a check digit
 * that must match computeChecksum over the decoded digits. decodeRow returns the digits as a
 * Result with two points on the row.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.NotFoundException;
import com.huawei.hms.scankit.aiscan.common.Result;
import com.huawei.hms.scankit.analytics.ResultPoint;

final class FiveDigitSupplementDecoder {
    /**
     * Index is the check digit and the value is the 5-bit L/G mask, bit 4 for the first digit;
     * e.g. 20 (10100) means digits 0 and 2 used G patterns.
     */
    private static final int[] DIGIT_PATTERNS = new int[] {24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
    /**
     * Reused for each call and cleared at the start of decodeDigits; its entries are summed to
     * skip past each decoded digit.
     */
    private final int[] counters = new int[4];
    private final StringBuilder resultBuffer = new StringBuilder();

    public FiveDigitSupplementDecoder() {
    }

    /**
     * A mask that matches none of the ten patterns throws NotFoundException.
     */
    private static int patternToDigit(int pattern) throws NotFoundException {
        for (int digit = 0; digit < 10; ++digit) {
            if (pattern == DIGIT_PATTERNS[digit]) {
                return digit;
            }
        }

        throw NotFoundException.getInstance();
    }

    private int decodeDigits(BitRow row, int[] startRange, StringBuilder result) throws NotFoundException {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;

        // The loop can end early if the row runs out; fewer than five digits then fails the length
        // check below.
        for (int digitIndex = 0; digitIndex < 5 && rowOffset < end; ++digitIndex) {
            int bestMatch = EanTables.decodeDigit(row, counters, rowOffset, EanTables.L_AND_G_PATTERNS);
            result.append((char) (bestMatch % 10 + 48));

            for (int counter : counters) {
                rowOffset += counter;
            }

            // Results of 10 or more came from a G pattern, so the mask bit for this digit is set.
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << 4 - digitIndex;
            }

            if (digitIndex != 4) {
                // Skips the separator between digits: first to the next set bit, then to the next
                // unset one.
                rowOffset = row.getNextSet(rowOffset);
                rowOffset = row.getNextUnset(rowOffset);
            }
        }

        if (result.length() != 5) {
            throw NotFoundException.getInstance();
        } else {
            int checkDigit = patternToDigit(lgPatternFound);
            if (computeChecksum(result.toString()) != checkDigit) {
                throw NotFoundException.getInstance();
            } else {
                return rowOffset;
            }
        }
    }

    /**
     * Weights digits 3 and 9 alternately, counting from the end; e.g. "12345": (4+2)*3 = 18,
     * +5+3+1 = 27, *3 = 81, giving 1.
     */
    private static int computeChecksum(CharSequence bailCode) {
        int length = bailCode.length();
        int sum = 0;

        int i;
        for (i = length - 2; i >= 0; i -= 2) {
            sum += bailCode.charAt(i) - 48;
        }

        sum *= 3;

        for (i = length - 1; i >= 0; i -= 2) {
            sum += bailCode.charAt(i) - 48;
        }

        sum *= 3;
        return sum % 10;
    }

    public Result decodeRow(int rowNumber, BitRow row, int[] startRange) throws NotFoundException {
        StringBuilder result = this.resultBuffer;
        // The shared buffer is cleared because it still holds the previous call's digits.
        result.setLength(0);
        int end = this.decodeDigits(row, startRange, result);
        String resultString = result.toString();
        // The first point is the midpoint of the start range, and the second is the offset just
        // past the last digit.
        ResultPoint[] resultPoints = new ResultPoint[]{
            new ResultPoint((float) (startRange[0] + startRange[1]) / 2.0F, (float) rowNumber),
            new ResultPoint((float) end, (float) rowNumber)};
        return new Result(resultString, null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
    }
}
