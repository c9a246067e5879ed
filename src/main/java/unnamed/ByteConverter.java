package unnamed;

/**
 * Numbers in the binary records: a double as its eight IEEE 754 bytes, low byte first.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    /** Writes value into data[pos..pos+7]; 1.0 gives 00 00 00 00 00 00 F0 3F. */
    public static void writeDouble(double value, byte[] data, int pos) {
        long bits = Double.doubleToLongBits(value);
        for (int i = 0; i < 8; i++) {
            data[pos + i] = (byte) (bits >>> (8 * i));
        }
    }
}
