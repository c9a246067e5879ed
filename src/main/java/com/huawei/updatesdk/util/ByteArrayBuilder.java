/*
 * Collects bytes into a self-growing array and turns them into a String using a charset name
 * decoded by decrypt. A static hex helper, used by FileUtils.getFileDigest, formats digests.
 */
package com.huawei.updatesdk.util;

import java.io.UnsupportedEncodingException;

public class ByteArrayBuilder {
    /**
     * Only the first count bytes hold data; the space after them is spare capacity.
     */
    private byte[] buffer;

    private int count;

    private int initialCapacity;

    public ByteArrayBuilder() {
        this.initialCapacity = 1024;
        this.count = 0;
        this.buffer = new byte[1024];
    }

    /**
     * Gives two uppercase hex digits per byte, high nibble first: 0x0A becomes "0A", and an empty
     * array becomes "".
     */
    public static String toHexString(byte[] bytes) {
        char[] hexDigits = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[(bytes.length * 2)];
        int i = 0;
        for (byte b : bytes) {
            // Masking stops sign extension, so byte -16 becomes 240 and prints "F0" instead of
            // indexing with a negative value.
            int value = b & 255;
            int next = i + 1;
            hexChars[i] = hexDigits[value >>> 4];
            i = next + 1;
            hexChars[next] = hexDigits[value & 15];
        }
        return String.valueOf(hexChars);
    }

    /**
     * Returns null when nothing was appended, or when the decoded charset name is unsupported,
     * because the exception is swallowed.
     */
    public String asString() {
        String str = null;
        if (this.count <= 0) {
            return null;
        }
        try {
            str = new String(this.buffer, 0, this.count, decrypt(0, 5, 5372));
        } catch (UnsupportedEncodingException unused) {
        }
        return str;
    }

    /**
     * Copies the first length bytes of data, which must hold at least that many. A length of zero
     * or less is ignored.
     */
    public void append(byte[] data, int length) {
        if (length <= 0) {
            return;
        }
        if (this.buffer.length - this.count >= length) {
            System.arraycopy(data, 0, this.buffer, this.count, length);
        } else {
            // Grow to twice the required size
            byte[] grown = new byte[((this.buffer.length + length) << 1)];
            System.arraycopy(this.buffer, 0, grown, 0, this.count);
            System.arraycopy(data, 0, grown, this.count, length);
            this.buffer = grown;
        }
        this.count += length;
    }

    // Decodes an XOR-obfuscated string stored in STRINGS
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    private static short[] STRINGS = {5289, 5288, 5306, 5329, 5316};
}
