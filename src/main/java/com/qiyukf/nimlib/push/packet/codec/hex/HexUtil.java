/*
 * Converts hex text to bytes in one call, using a shared HexStreamDecoder and collecting the
 * output in memory. Any failure is rethrown as HexDecodeException, with a fixed prefix followed by
 * the cause's message.
 */
package com.qiyukf.nimlib.push.packet.codec.hex;

import java.io.ByteArrayOutputStream;

public final class HexUtil {
    private static short[] encodedChars = {1817, 1796, 1823, 1817, 1804, 1800, 1813, 1811, 1810, 1884, 1816, 1817, 1823, 1811, 1816, 1813, 1810, 1819, 1884, 1844, 1817, 1796, 1884, 1807, 1800, 1806, 1813, 1810, 1819, 1862, 1884};

    private static String decodeString(int offset, int length, int key) {
        char[] resultChars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            resultChars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(resultChars);
    }
    /**
     * One instance serves every call; decode only reads its lookup table.
     */
    private static final HexDecoder DECODER = new HexStreamDecoder();

    public static byte[] decodeHex(String data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Catching Exception also covers index errors from non-ASCII or odd-length input, not
            // just the decoder's IOException.
            DECODER.decode(data, out);
        } catch (Exception e) {
            throw new HexDecodeException(decodeString(0, 31, 1916) + e.getMessage(), e);
        }
        return out.toByteArray();
    }
}
