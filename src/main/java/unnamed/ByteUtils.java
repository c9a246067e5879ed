package unnamed;

/**
 * Little-endian integers in byte arrays, as the binary records store them: the low byte first.
 * The records call the same two conversions under several names.
 */
public final class ByteUtils {

    /** Two bytes, low byte first, as an unsigned value: (0x34, 0x12) gives 0x1234. */
    public static int toInt(byte low, byte high) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    public static int bytesToInt(byte low, byte high) {
        return toInt(low, high);
    }

    public static int combineBytes(byte low, byte high) {
        return toInt(low, high);
    }

    public static int readShort(byte low, byte high) {
        return toInt(low, high);
    }

    public static int readTwoBytes(byte low, byte high) {
        return toInt(low, high);
    }

    public static int combine(byte low, byte high) {
        return toInt(low, high);
    }

    public static int c(byte low, byte high) {
        return toInt(low, high);
    }

    public static int getInt(byte low, byte high) {
        return toInt(low, high);
    }

    public static int readValue(byte low, byte high) {
        return toInt(low, high);
    }

    public static int readFlags(byte low, byte high) {
        return toInt(low, high);
    }

    /** The same two bytes as a signed short: (0xff, 0xff) gives -1. */
    public static short toShort(byte low, byte high) {
        return (short) toInt(low, high);
    }

    /** Writes the low 16 bits of value at pos, low byte first. */
    public static void writeShort(int value, byte[] data, int pos) {
        data[pos] = (byte) (value & 0xff);
        data[pos + 1] = (byte) ((value >> 8) & 0xff);
    }

    public static void putShort(int value, byte[] data, int pos) {
        writeShort(value, data, pos);
    }

    public static void putTwoBytes(int value, byte[] data, int pos) {
        writeShort(value, data, pos);
    }

    public static void writeTwoBytes(int value, byte[] data, int pos) {
        writeShort(value, data, pos);
    }

    public static void writeValue(int value, byte[] data, int pos) {
        writeShort(value, data, pos);
    }

    /** Writes all 32 bits of value at pos, low byte first. */
    public static void writeInt(int value, byte[] data, int pos) {
        writeShort(value & 0xffff, data, pos);
        writeShort((value >>> 16) & 0xffff, data, pos + 2);
    }

    public static void f(int value, byte[] data, int pos) {
        writeShort(value, data, pos);
    }

    public static void putInt(int value, byte[] data, int pos) {
        writeInt(value, data, pos);
    }

    /** The IEEE 754 bits of value, low byte first. */
    public static void putDouble(double value, byte[] data, int pos) {
        ByteConverter.writeDouble(value, data, pos);
    }

    public static int toInt16(byte low, byte high) {
        return toInt(low, high);
    }

    public static int toWord(byte low, byte high) {
        return toInt(low, high);
    }

    /** Four bytes, lowest first, as one int. */
    public static int readInt(byte b0, byte b1, byte b2, byte b3) {
        return toInt(b0, b1) | (toInt(b2, b3) << 16);
    }

    public static int toInt(byte b0, byte b1, byte b2, byte b3) {
        return readInt(b0, b1, b2, b3);
    }

    public static int toInt32(byte b0, byte b1, byte b2, byte b3) {
        return readInt(b0, b1, b2, b3);
    }
}
