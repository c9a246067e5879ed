/*
 * Converts between Java ints and groups of four or two bytes in a byte array, in the byte order
 * chosen by a flag, and formats a byte array as text one byte at a time. The reads and writes do
 * no bounds checking of their own, so array indexing throws when fewer bytes remain than are
 * needed.
 */
package unnamed;

public class ByteUtils2 {
    private static short[] encodedChars = {(short)2550, (short)2531, (short)2529, (short)2443, (short)2547};

    /**
     * Rebuilds a string by XOR-ing each stored short in [start, end) with key; the result has
     * length end - start.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    // Byte 배열에서 Integer형읽기
    public static int readInt(byte[] arrayByte, int index, boolean isBigEndian) {
        // Each byte is masked after shifting so that its sign bit does not spread into the other
        // bytes. For bytes 01 02 03 04 at index, little-endian gives 0x04030201 and big-endian
        // gives 0x01020304.
        int ret;
        if(isBigEndian == false) {
            ret = (arrayByte[index] & 0xFF) | (((int) arrayByte[index + 1] << 8) & 0xFF00) |
                  (((int) arrayByte[index + 2] << 16) & 0xFF0000) | (((int) arrayByte[index + 3] << 24) & 0xFF000000);
        } else {
            ret = (arrayByte[index + 3] & 0xFF) | (((int) arrayByte[index + 2] << 8) & 0xFF00) |
                  (((int) arrayByte[index + 1] << 16) & 0xFF0000) | (((int) arrayByte[index] << 24) & 0xFF000000);
        }
        return ret;
    }

    public static int readShort(byte[] arrayByte, int index, boolean isBigEndian) {
        // The result always lies within 0..65535; bytes FF FF read as 65535, not -1.
        int ret;
        if(isBigEndian == false) {
            ret = (arrayByte[index] & 0xFF) | (((int) arrayByte[index + 1] << 8) & 0xFF00);
        } else {
            ret = (arrayByte[index + 1] & 0xFF) | (((int) arrayByte[index] << 8) & 0xFF00);
        }
        return ret & 0xFFFF;
    }

    /**
     * Same arithmetic as readInt, byte for byte.
     */
    public static int readIntEndian(byte[] arrayByte, int index, boolean isBigEndian) {
        int ret;
        if(isBigEndian == false) {
            ret = (arrayByte[index] & 0xFF) | (((int) arrayByte[index + 1] << 8) & 0xFF00) |
                  (((int) arrayByte[index + 2] << 16) & 0xFF0000) | (((int) arrayByte[index + 3] << 24) & 0xFF000000);
        } else {
            ret = (arrayByte[index + 3] & 0xFF) | (((int) arrayByte[index + 2] << 8) & 0xFF00) |
                  (((int) arrayByte[index + 1] << 16) & 0xFF0000) | (((int) arrayByte[index] << 24) & 0xFF000000);
        }
        return ret;
    }
    public static byte[] writeInt(int value, boolean isBigEndian) {

        byte[] buffer = new byte[4];
        // The inverse of the reads with the same flag: writeInt(0x01020304, true) yields {1, 2, 3,
        // 4}, and the little-endian form yields {4, 3, 2, 1}.
        if(isBigEndian == false) {
            buffer[0] = (byte) (value & 0xFF);
            buffer[1] = (byte) ((value >> 8) & 0xFF);
            buffer[2] = (byte) ((value >> 16) & 0xFF);
            buffer[3] = (byte) ((value >> 24) & 0xFF);
        } else {
            buffer[3] = (byte) (value & 0xFF);
            buffer[2] = (byte) ((value >> 8) & 0xFF);
            buffer[1] = (byte) ((value >> 16) & 0xFF);
            buffer[0] = (byte) ((value >> 24) & 0xFF);
        }

        return buffer;
    }

    public static String toHexString(byte[] arrayByte) {
        // Builds the text by string concatenation, one piece per byte formatted with a pattern
        // from decodeString; an empty array yields an empty string.
        String hexStr = "";
        for(int i=0; i< arrayByte.length; i++) {
            hexStr += String.format(decodeString(0, 5, 2515), arrayByte[i]);
        }
        return hexStr;
    }
}
