/*
 * Provides unsigned BigInteger helpers: random values of a chosen bit length, reading a byte range
 * as a non-negative number, and writing a number into a fixed-width big-endian byte array.
 * Exception messages and one large constant are built from the shared short table by decodeString.
 * Static fields initialise in declaration order, so the table has to be set before HEX_CONSTANT
 * uses it, and it is, because it is declared first.
 */
package com.qiyukf.nimlib.push.packet.codec;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BigIntegers {
    private static short[] encodedChars = {10332, 10325, 10327, 10332, 10241, 10332, 10245, 10324, 10242, 10247, 10242, 10327, 10245, 10320, 10241, 10332, 10320, 10245, 10323, 10323, 10325, 10240, 10320, 10324, 10242, 10240, 10327, 10324, 10321, 10240, 10323, 10242, 10320, 10245, 10245, 10321, 10333, 10327, 10324, 10322, 10240, 10323, 10326, 10321, 10325, 10240, 10241, 10321, 10320, 10240, 10333, 10332, 10245, 10242, 10332, 10242, 10241, 10333, 10321, 10323, 10326, 10333, 10245, 10325, 10242, 10323, 10327, 10240, 10332, 10333, 10327, 10242, 10245, 10320, 10326, 10320, 10247, 10240, 10326, 10241, 10240, 10247, 10332, 10322, 10327, 10322, 10245, 10322, 10247, 10327, 10326, 10332, 10321, 10241, 10324, 10326, 10326, 10246, 10324, 10241, 10327, 10332, 10322, 10322, 10245, 10321, 10322, 10321, 10245, 10241, 10332, 10325, 10324, 10332, 10241, 10241, 10240, 10332, 10321, 10333, 10325, 10247, 10240, 10320, 10242, 10241, 10332, 10240, 10326, 10247, 10241, 10332, 10322, 10325, 10322, 10321, 10245, 10333, 10323, 10332, 10240, 10323, 10325, 10333, 10241, 10246, 10242, 10322, 10320, 10323, 10242, 10327, 10322, 10326, 10240, 10327, 10327, 10242, 10247, 10245, 10326, 10333, 10247, 10240, 10325, 10323, 10333, 10242, 10246, 10320, 10326, 10320, 10324, 10325, 10247, 10246, 10245, 10242, 10327, 10240, 10242, 10324, 10247, 10322, 10325, 10320, 10324, 10321, 10322, 10242, 10333, 10247, 10332, 10242, 10327, 10247, 10242, 10240, 10321, 10325, 10241, 10320, 10323, 10320, 10245, 10242, 10246, 10322, 10246, 10247, 10322, 10333, 10323, 10320, 10242, 10323, 10332, 10240, 10246, 10332, 10245, 10246, 10245, 10332, 10241, 10333, 10241, 10321, 10325, 10323, 10242, 10240, 10241, 10240, 10322, 10321, 10332, 10321, 10333, 10325, 10245, 10246, 10323, 10321, 10324, 10326, 10246, 10240, 10320, 10325, 10332, 10320, 10333, 10320, 10322, 10326, 10242, 3604, 3615, 3586, 3642, 3603, 3608, 3601, 3586, 3614, 3670, 3611, 3587, 3589, 3586, 3670, 3604, 3603, 3670, 3607, 3586, 3670, 3610, 3603, 3607, 3589, 3586, 3670, 3655, 9263, 9256, 9277, 9266, 9272, 9277, 9262, 9272, 9340, 9264, 9273, 9266, 9275, 9256, 9268, 9340, 9273, 9252, 9279, 9273, 9273, 9272, 9273, 9272, 9340, 9274, 9267, 9262, 9340, 9258, 9277, 9264, 9257, 9273};

    /**
     * Builds a string of length minus offset characters by XORing each short from
     * encodedChars[offset] up to, but not including, encodedChars[length] with key. Here length is
     * an end index, so decodeString(257, 285, k) yields 28 characters.
     */
    private static String decodeString(int offset, int length, int key) {
        char[] resultChars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            resultChars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(resultChars);
    }
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    public static final BigInteger ONE = BigInteger.valueOf(1);
    private static final BigInteger TWO = BigInteger.valueOf(2);
    private static final BigInteger THREE = BigInteger.valueOf(3);
    /**
     * Parsed in base 16 from the text decoded out of table entries 0 through 256.
     */
    private static final BigInteger HEX_CONSTANT = new BigInteger(decodeString(0, 257, 10340), 16);
    /**
     * Evaluates to 10, because 743 lies between 512 and 1023.
     */
    private static final int ENCODED_BIT_LENGTH = BigInteger.valueOf(743).bitLength();

    /**
     * Fills just enough random bytes for bitLength bits and clears the surplus high bits, so the
     * result falls in [0, 2^bitLength).
     */
    public static BigInteger randomBigInteger(int bitLength, SecureRandom random) {
        if (bitLength <= 0) {
            throw new IllegalArgumentException(decodeString(257, 285, 3702));
        }
        // Rounds up to whole bytes: bitLength 10 gives (10+7)/8 = 2 bytes.
        int nBytes = (bitLength + 7) / 8;
        byte[] bytes = new byte[nBytes];
        random.nextBytes(bytes);
        // Clears the top (nBytes*8 - bitLength) bits of the first byte. For bitLength 10 the shift
        // is 16-10 = 6, and 255>>>6 = 3 keeps two bits, so the maximum is 1023. A multiple of 8
        // gives shift 0, which keeps every bit.
        bytes[0] = (byte) (bytes[0] & (byte) (255 >>> ((nBytes << 3) - bitLength)));
        // Signum 1 reads the bytes as a non-negative magnitude even when the top bit is set.
        return new BigInteger(1, bytes);
    }

    /**
     * Copies the range only when it is not the whole array. Signum 1 treats the bytes as unsigned
     * big-endian, so {0xFF} reads as 255, not -1. An out-of-range offset or length throws from
     * System.arraycopy.
     */
    public static BigInteger fromBytes(byte[] bytes, int offset, int length) {
        if (offset != 0 || length != bytes.length) {
            byte[] copy = new byte[length];
            System.arraycopy(bytes, offset, copy, 0, length);
            bytes = copy;
        }
        return new BigInteger(1, bytes);
    }

    /**
     * Pads with leading zeros, or drops the sign byte, so the output is exactly fixedLength bytes.
     */
    public static byte[] toFixedBytes(int fixedLength, BigInteger value) {
        byte[] byteArray = value.toByteArray();
        int iStart = 0;
        // When toByteArray already has the requested width, that array is returned unchanged,
        // leading sign byte or not.
        if (byteArray.length == fixedLength) {
            return byteArray;
        }
        // toByteArray adds a leading zero when the magnitude's top bit is set, so 255 gives {0x00,
        // 0xFF}. Skipping that zero lets 255 fit into one byte.
        if (byteArray[0] == 0) {
            iStart = 1;
        }
        int size = byteArray.length - iStart;
        // Rejects values whose magnitude needs more than fixedLength bytes.
        if (size > fixedLength) {
            throw new IllegalArgumentException(decodeString(285, 319, 9308));
        }
        byte[] res = new byte[fixedLength];
        // Right-aligns the magnitude: value 1 with fixedLength 4 yields {0, 0, 0, 1}.
        System.arraycopy(byteArray, iStart, res, fixedLength - size, size);
        return res;
    }
}
