/*
 * Turns a string into one char per ISO-8859-1 byte, rejecting any character outside that set.
 * Scanning uses a public position within the input, shortened by offset. Output is collected in a
 * StringBuilder, and an optional mark uses -1 for none. The cursor also caches a
 * MatrixSymbolVersion looked up from the current mode and two Dimension2 tables. setTables and
 * setMode must be called before ensureSegment, because the lookup reads those fields.
 */
package com.huawei.hms.scankit.analytics;

import java.nio.charset.StandardCharsets;

public final class ByteInputCursor {
    /**
     * Masked character table read only through decode.
     */
    private static short[] encoded = {1089, 1129, 1151, 1151, 1133, 1131, 1129, 1068, 1135, 1123, 1122, 1144, 1133, 1125,
            1122, 1151, 1068, 1135, 1124, 1133, 1150, 1133, 1135, 1144, 1129, 1150, 1151, 1068, 1123, 1145, 1144, 1151,
            1125, 1128, 1129, 1068, 1093, 1119, 1091, 1057, 1076, 1076, 1081, 1077, 1057, 1085, 1068, 1129, 1122, 1135,
            1123, 1128, 1125, 1122, 1131, 1058};
    private final String input;
    private final StringBuilder output;
    /**
     * currentChar reads input at this index directly, so an index past the end makes String.charAt
     * throw.
     */
    public int position;
    private ScanMode mode;
    private MatrixSymbolVersion cachedResult;
    private Dimension2 primaryTable;
    private Dimension2 secondaryTable;
    /**
     * Counted off the end of the input: remainingLength = input length - offset, so length 10 and
     * offset 2 give 8.
     */
    private int offset;
    private int mark;

    // Rebuilds a string stored as XOR-masked chars in the table above.
    private static String decode(int start, int end, int key) {
        // Each table entry XOR key yields one char of the result.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ByteInputCursor(String input) {
        byte[] bytes = input.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder charBuilder = new StringBuilder(bytes.length);
        for (int index = 0; index < bytes.length; index++) {
            char c = (char) (bytes[index] & 0xFF);
            // A '?' that was not in the input marks a character outside ISO-8859-1.
            if (c == 63 && input.charAt(index) != 63) {
                throw new IllegalArgumentException(decode(0, 56, 1036));
            }
            charBuilder.append(c);
        }

        this.input = charBuilder.toString();
        this.mode = ScanMode.DEFAULT;

        // Output capacity starts at the input length.
        int bufferSize = input.length();
        this.output = new StringBuilder(bufferSize);
        this.mark = -1;
    }

    private int remainingLength() {
        return this.input.length() - this.offset;
    }

    public int getMark() {
        return this.mark;
    }

    public int outputLength() {
        return this.output.length();
    }

    public void appendChar(char ch) {
        this.output.append(ch);
    }

    /**
     * Input length 10, offset 2 and position 3 give 10 - 2 - 3 = 5.
     */
    public int remaining() {
        return remainingLength() - this.position;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTables(Dimension2 primary, Dimension2 secondary) {
        this.primaryTable = primary;
        this.secondaryTable = secondary;
    }

    public void setMode(ScanMode mode) {
        this.mode = mode;
    }

    public void appendString(String str) {
        this.output.append(str);
    }

    public String getInput() {
        return this.input;
    }

    public StringBuilder getOutput() {
        return this.output;
    }

    public void setMark(int markPosition) {
        this.mark = markPosition;
    }

    public char currentChar() {
        return this.input.charAt(this.position);
    }

    public void ensureSegment(int requiredLength) {
        // A new lookup runs only when nothing is cached or the request exceeds the cached total
        // codewords. Smaller or equal requests reuse the cache.
        if (this.cachedResult == null || requiredLength > this.cachedResult.getTotalCodewords()) {
            this.cachedResult = MatrixSymbolVersion.findVersion(requiredLength, this.mode, this.primaryTable, this.secondaryTable, true);
        }
    }

    public boolean hasRemaining() {
        return this.position < remainingLength();
    }

    public void clearMark() {
        this.mark = -1;
    }

    public MatrixSymbolVersion getCachedResult() {
        return this.cachedResult;
    }

    /**
     * Forces the next ensureSegment call to do a fresh lookup.
     */
    public void clearCachedResult() {
        this.cachedResult = null;
    }

    /**
     * Uses the number of chars written so far as the required length.
     */
    public void ensureSegmentForOutput() {
        this.ensureSegment(this.outputLength());
    }
}
