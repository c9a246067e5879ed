package com.qiyukf.nimlib.util;

/**
 * Lower-case hex text of bytes, and back.
 */
public final class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtil() {
    }

    public static String toHexString(byte[] bytes) {
        return bytes == null ? null : toHexOfLength(bytes, bytes.length);
    }

    public static String toHex(byte[] bytes) {
        return toHexString(bytes);
    }

    public static String encode(byte[] bytes) {
        return toHexString(bytes);
    }

    /** Hex of the first length bytes (fewer when the array is shorter). */
    public static String toHexOfLength(byte[] bytes, int length) {
        if (bytes == null) {
            return null;
        }
        int count = Math.min(Math.max(length, 0), bytes.length);
        char[] chars = new char[count * 2];
        for (int i = 0; i < count; i++) {
            chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    /** Bytes of a hex string; null for null or an odd-length or non-hex string. */
    public static byte[] decode(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
