/*
 * Decodes hex text into bytes written to an OutputStream, skipping whitespace and accepting both
 * letter cases. The constructor fills a 128-entry table that maps each ASCII hex digit to its
 * value and every other code to -1. decode reads digits in pairs through that table and returns
 * the number of bytes written.
 */
package com.qiyukf.nimlib.push.packet.codec.hex;

import java.io.IOException;
import java.io.OutputStream;

public final class HexStreamDecoder implements HexDecoder {
    private static short[] encodedChars = {5819, 5820, 5796, 5811, 5822, 5819, 5814, 5874, 5809, 5818, 5811, 5792, 5811, 5809, 5798, 5815, 5792, 5793, 5874, 5815, 5820, 5809, 5821, 5799, 5820, 5798, 5815, 5792, 5815, 5814, 5874, 5819, 5820, 5874, 5786, 5815, 5802, 5874, 5793, 5798, 5792, 5819, 5820, 5813};

    private static String decodeString(int offset, int length, int key) {
        char[] resultChars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            resultChars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(resultChars);
    }
    public final byte[] HEX_DIGITS = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
    /**
     * Indexed by char code. Entries that are not hex digits stay -1, so the sign of a lookup flags
     * bad input.
     */
    public final byte[] LOOKUP = new byte[128];

    public HexStreamDecoder() {
        initLookup();
    }

    private void initLookup() {
        for (int i = 0; i < LOOKUP.length; i++) {
            LOOKUP[i] = -1;
        }
        for (int i2 = 0; i2 < HEX_DIGITS.length; i2++) {
            LOOKUP[HEX_DIGITS[i2]] = (byte) i2;
        }
        // Upper-case A–F reuse the lower-case values 10 to 15.
        LOOKUP[65] = LOOKUP[97];
        LOOKUP[66] = LOOKUP[98];
        LOOKUP[67] = LOOKUP[99];
        LOOKUP[68] = LOOKUP[100];
        LOOKUP[69] = LOOKUP[101];
        LOOKUP[70] = LOOKUP[102];
    }

    private static boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    @Override
    public final int decode(String hex, OutputStream out) throws IOException {
        int length = hex.length();
        // Trailing whitespace is stripped first, so the outer loop ends right after the last
        // digit.
        while (length > 0 && isWhitespace(hex.charAt(length - 1))) {
            length--;
        }
        int li = 0;
        int outLen = 0;
        while (li < length) {
            // Whitespace may appear before a pair and also between its two digits.
            while (li < length && isWhitespace(hex.charAt(li))) {
                li++;
            }
            int i = li + 1;
            // A char at or above 128 falls outside the table and raises
            // ArrayIndexOutOfBoundsException. With an odd digit count such as "abc", i reaches
            // length and charAt throws StringIndexOutOfBoundsException.
            byte b = this.LOOKUP[hex.charAt(li)];
            while (i < length && isWhitespace(hex.charAt(i))) {
                i++;
            }
            int li2 = i + 1;
            byte b3 = this.LOOKUP[hex.charAt(i)];
            // The OR of two bytes is negative when either is -1, so one test catches a bad digit
            // in either position.
            if ((b | b3) < 0) {
                throw new IOException(decodeString(0, 44, 5842));
            }
            // Writes the high nibble first: "4f" gives (4<<4)|15 = 79.
            out.write((b << 4) | b3);
            outLen++;
            li = li2;
        }
        return outLen;
    }
}
