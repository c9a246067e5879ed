/*
 * Turns an EAN-8 value into a row of 67 on/off modules, and checks that the requested format is
 * EAN-8 before the base writer renders that row into a matrix. Input of 7 digits gets its check
 * digit computed and appended. Input of 8 digits must already carry a valid one. The row is the
 * start guard, four left-hand digit patterns, the middle guard, four right-hand digit patterns and
 * the end guard, each appended at a running offset.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.NotFoundException;

import java.util.Map;

/**
 * This object renders a EAN8 code as a {@link BitMatrix}.
 *
 */
public final class Ean8Writer extends OneDWriter {

    /**
     * Character codes for the error messages, decoded by slice and key through decodeString.
     */
    private static short[] encodedStrings = {8051, 8017, 8030, 7952, 8031, 8030, 8028, 8009, 7952, 8021, 8030, 8019, 8031, 8020, 8021, 7952, 8053, 8049, 8062, 8047, 7944, 7964, 7952, 8018, 8005, 8004, 7952, 8023, 8031, 8004, 7952, 6447, 6403, 6402, 6424, 6409, 6402, 6424, 6431, 6476, 6408, 6403, 6476, 6402, 6403, 6424, 6476, 6428, 6413, 6431, 6431, 6476, 6415, 6404, 6409, 6415, 6407, 6431, 6425, 6401, 5951, 5914, 5914, 5907, 5905, 5911, 5914, 5974, 5909, 5913, 5912, 5890, 5907, 5912, 5890, 5893, 9425, 9446, 9458, 9462, 9446, 9456, 9463, 9446, 9447, 9379, 9440, 9452, 9453, 9463, 9446, 9453, 9463, 9456, 9379, 9456, 9451, 9452, 9462, 9455, 9447, 9379, 9441, 9446, 9379, 9403, 9379, 9447, 9450, 9444, 9450, 9463, 9456, 9379, 9455, 9452, 9453, 9444, 9391, 9379, 9441, 9462, 9463, 9379, 9444, 9452, 9463, 9379};

    /**
     * Any other format fails with an IllegalArgumentException that adds the format to a decoded
     * message; EAN-8 requests go to the superclass, which calls the one-argument encode for the
     * module row.
     */
    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.EAN_8) {
            throw new IllegalArgumentException(decodeString(0, 31, 7984) + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    /**
     * @param contents The contents of the barcode.
     * @return a {@code boolean[]} of horizontal pixels
     */
    @Override
    public boolean[] encode(String contents) {
        // Exactly 7 characters get a computed check digit appended; exactly 8 must pass checksum
        // validation; any other length throws with the length in the message. A NotFoundException
        // from the checksum helpers is rethrown as IllegalArgumentException.
        String substring = contents;
        int length = contents.length();
        if (length == 7) {
            try {
                substring = contents + EanTables.computeChecksum(contents);
            } catch (NotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            if (length != 8) {
                throw new IllegalArgumentException(decodeString(76, 128, 9347) + length);
            }
            try {
                if (!EanTables.isChecksumValid(contents)) {
                    throw new IllegalArgumentException(decodeString(31, 60, 6508));
                }
            } catch (NotFoundException e2) {
                throw new IllegalArgumentException(decodeString(60, 76, 6006));
            }
        }
        // The EAN-8 layout needs 3 + 4 × 7 + 5 + 4 × 7 + 3 = 67 modules: two 3-module guards, a
        // 5-module middle guard and eight 7-module digits.
        boolean[] result = new boolean[67];
        // appendPattern returns how many modules it wrote, so pos always holds the next free index
        // in result.
        int pos = BitPatternWriter.appendPattern(result, 0, EanTables.START_END_PATTERN, true) + 0;
        for (int i = 0; i <= 3; i++) {
            // Character.digit returns -1 for a non-digit, which makes the table lookup throw
            // ArrayIndexOutOfBoundsException rather than an IllegalArgumentException.
            pos += BitPatternWriter.appendPattern(result, pos, EanTables.DIGIT_PATTERNS[Character.digit(substring.charAt(i), 10)], false);
        }
        int pos2 = pos + BitPatternWriter.appendPattern(result, pos, EanTables.MIDDLE_PATTERN, false);
        for (int i2 = 4; i2 <= 7; i2++) {
            // The right-hand four digits use the same digit table but pass true as the colour
            // flag, while the left-hand four pass false.
            pos2 += BitPatternWriter.appendPattern(result, pos2, EanTables.DIGIT_PATTERNS[Character.digit(substring.charAt(i2), 10)], true);
        }
        // The end guard fills the last modules; its returned width isn't needed because the array
        // is exactly full.
        BitPatternWriter.appendPattern(result, pos2, EanTables.START_END_PATTERN, true);
        return result;
    }

    /**
     * Each character is encodedStrings[i + n] XOR the key, for n from 0 up to i2 - i.
     */
    private static String decodeString(int i, int i2, int knuth) {
        char[] cArr = new char[(i2 - i)];
        for (int i3 = 0; i3 < i2 - i; i3++) {
            cArr[i3] = (char) (encodedStrings[i + i3] ^ knuth);
        }
        return new String(cArr);
    }
}
