/*
 * Turns input characters into C40 values and writes them through the ByteInputCursor, packing each
 * three values into two output characters. encode reads characters one at a time and passes each
 * to encodeChar, which appends its values to a local buffer. After each character it checks how
 * much symbol capacity remains. At the end of input it rolls back trailing characters that would
 * not fit, and at a triplet boundary it stops if LookAheadTest picks another mode. finishEncoding
 * then flushes the buffer with flushTriplet, pads or steps back for any leftover, and resets the
 * cursor mark.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.util.Log2;

public class C40Encoder implements Encoder {

    /**
     * Builds a string by XOR-ing each table entry in the half-open range start..end with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedTable[start + index] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedTable = {7223, 7208, 4487, 4540, 4535, 4522, 4514, 4535, 4529, 4518, 4535,
        4534, 4594, 4529, 4531, 4513, 4535, 4604, 4594, 4482, 4542, 4535, 4531, 4513, 4535, 4594, 4512,
        4535, 4514, 4541, 4512, 4518, 4595, 1422, 1427, 1416, 1422, 1435, 1439, 1410, 1412, 1413, 8571,
        8518, 8541, 8539, 8526, 8522, 8535, 8529, 8528};

    // Drops the last encoded character from the buffer, steps back one input char and re-encodes it
    private int rollbackAndEncode(ByteInputCursor byteInputCursor, StringBuilder sb, StringBuilder removed,
        int lastCharSize) {
        int length = sb.length();
        sb.delete(length - lastCharSize, length);
        // The cursor steps back so the dropped character is read again later; it is re-encoded
        // into the separate removed buffer only to measure its size, which the caller uses as the
        // next lastCharSize.
        byteInputCursor.position--;
        int encodedSize = encodeChar(byteInputCursor.currentChar(), removed);
        byteInputCursor.clearCachedResult();
        return encodedSize;
    }

    // Packs three C40 values into two codeword characters
    private static String packTriplet(CharSequence charSequence, int start) {
        // Value = a*1600 + b*40 + c + 1, split into high and low bytes; e.g. 14, 15, 16 gives
        // 23017, which becomes characters 89 and 233.
        int value = (charSequence.charAt(start) * 1600) + (charSequence.charAt(start + 1) * 40)
            + charSequence.charAt(start + 2) + 1;
        char[] chars = {(char) (value / 256), (char) (value % 256)};
        return new String(chars);
    }

    /**
     * Consumes the first three buffered values, so the caller must ensure the buffer holds at
     * least three; the while loops in finishEncoding guarantee this.
     */
    public static void flushTriplet(ByteInputCursor byteInputCursor, StringBuilder sb) {
        byteInputCursor.appendString(packTriplet(sb, 0));
        sb.delete(0, 3);
    }

    /**
     * Passed to LookAheadTest.lookAhead and compared with its result to decide whether encoding
     * should continue in this mode.
     */
    public int getCodewordCount() {
        return 1;
    }

    @Override // com.huawei.hms.scankit.analytics.Encoder
    public void encode(ByteInputCursor byteInputCursor) {
        StringBuilder sb = new StringBuilder();
        while (byteInputCursor.hasRemaining()) {
            char currentChar = byteInputCursor.currentChar();
            // The position advances before encoding, so hasRemaining reports whether any
            // characters follow this one.
            byteInputCursor.position++;
            int lastCharSize = encodeChar(currentChar, sb);
            // Only complete triplets count, at two output characters each; e.g. 7 buffered values
            // give 2 triplets and 4 characters.
            int packedLength = (sb.length() / 3) * 2;
            int outputLength = byteInputCursor.outputLength() + packedLength;
            byteInputCursor.ensureSegment(outputLength);
            // Codewords still free in the symbol once the complete triplets are written.
            int available = byteInputCursor.getCachedResult().getTotalCodewords() - outputLength;
            if (!byteInputCursor.hasRemaining()) {
                StringBuilder removed = new StringBuilder();
                // The condition equals available != 2: a two-value remainder is kept only when
                // exactly two codewords remain for its padded triplet.
                if (sb.length() % 3 == 2 && (available < 2 || available > 2)) {
                    lastCharSize = rollbackAndEncode(byteInputCursor, sb, removed, lastCharSize);
                }
                // Equivalent to remainder 1 and (lastCharSize > 3 or available != 1); rolls back
                // until no single value is left dangling, unless exactly one codeword remains.
                while (sb.length() % 3 == 1 && ((lastCharSize <= 3 && available != 1) || lastCharSize > 3)) {
                    lastCharSize = rollbackAndEncode(byteInputCursor, sb, removed, lastCharSize);
                }
                break;
            } else if (sb.length() % 3 == 0 && LookAheadTest.lookAhead(byteInputCursor.getInput(),
                byteInputCursor.position, getCodewordCount()) != getCodewordCount()) {
                // Only reached on a triplet boundary, so nothing partial is left in the buffer
                // when control leaves this mode.
                byteInputCursor.setMark(0);
                break;
            }
        }
        finishEncoding(byteInputCursor, sb);
    }

    /**
     * Returns how many values were appended: 1 for space, digits and A–Z (e.g. 'C' gives 16), 2
     * for a shift value plus an index (e.g. '#' gives 1, 2), more for characters above 127.
     */
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append((char) 3);
            return 1;
        } else if (c >= '0' && c <= '9') {
            sb.append((char) ((c - '0') + 4));
            return 1;
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) ((c - 'A') + 14));
            return 1;
        } else if (c < ' ') {
            sb.append((char) 0);
            sb.append(c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            sb.append((char) 1);
            sb.append((char) (c - '!'));
            return 2;
        } else if (c >= ':' && c <= '@') {
            sb.append((char) 1);
            sb.append((char) ((c - ':') + 15));
            return 2;
        } else if (c >= '[' && c <= '_') {
            sb.append((char) 1);
            sb.append((char) ((c - '[') + 22));
            return 2;
        } else if (c >= '`' && c <= 127) {
            sb.append((char) 2);
            sb.append((char) (c - '`'));
            return 2;
        } else {
            // Characters above 127 get a two-value prefix, then c - 128 is encoded recursively;
            // e.g. 200 maps to 'H', giving size 1 + 2 = 3.
            sb.append(decodeString(0, 2, 7222));
            return encodeChar((char) (c - 128), sb) + 2;
        }
    }

    public void finishEncoding(ByteInputCursor byteInputCursor, StringBuilder sb) {
        // The remainder (0, 1 or 2) and the remaining capacity choose one of the three branches
        // below.
        int packedLength = (sb.length() / 3) * 2;
        int remainder = sb.length() % 3;
        int outputLength = byteInputCursor.outputLength() + packedLength;
        byteInputCursor.ensureSegment(outputLength);
        int available = byteInputCursor.getCachedResult().getTotalCodewords() - outputLength;
        if (remainder == 2) {
            // A zero value pads the two-value remainder into a full triplet so it can be flushed.
            sb.append((char) 0);
            while (sb.length() >= 3) {
                flushTriplet(byteInputCursor, sb);
            }
            if (byteInputCursor.hasRemaining()) {
                byteInputCursor.appendChar('\u00fe');
            }
        } else if (available != 1 || remainder != 1) {
            // Reached when the remainder is 0, or when it is 1 but available is not exactly 1.
            if (remainder == 0) {
                while (sb.length() >= 3) {
                    flushTriplet(byteInputCursor, sb);
                }
                // 0xFE is appended if any capacity is left or more input follows; when the
                // triplets fill the symbol exactly and input has ended, it is omitted.
                if (available > 0 || byteInputCursor.hasRemaining()) {
                    byteInputCursor.appendChar('\u00fe');
                }
            } else {
                // A single leftover value without exactly one free codeword is not encoded; an
                // exception is built and immediately caught only to be logged.
                String message = decodeString(2, 33, 4562);
                try {
                    throw new IllegalStateException(message);
                } catch (Exception e) {
                    Log2.error(decodeString(33, 42, 1515), decodeString(42, 51, 8510));
                }
            }
        } else {
            // One value is left over and exactly one codeword remains; complete triplets are
            // written, and the leftover value is not.
            while (sb.length() >= 3) {
                flushTriplet(byteInputCursor, sb);
            }
            if (byteInputCursor.hasRemaining()) {
                byteInputCursor.appendChar('\u00fe');
            }
            // Moves the cursor back one character so the character behind the unwritten leftover
            // value is read again.
            byteInputCursor.position--;
        }
        byteInputCursor.setMark(0);
    }
}
