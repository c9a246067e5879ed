/*
 * Fixed six-byte value. createBytes returns a fresh array of six zero bytes, read reports six
 * without using its arguments, appendText writes a fixed decoded label, and reset defers to
 * clearValue.
 */
package unnamed;

public class ZeroByteSource extends AbstractValue implements Describable {
    private static short[] encoded = {3744, 3765, 3738, 3734, 3742, 3803, 3721, 3742, 3736, 3732, 3721, 3743, 3803,
            3733, 3732, 3727, 3803, 3730, 3734, 3723, 3735, 3742, 3734, 3742, 3733, 3727, 3742, 3743, 3750};

    // Decodes an XOR-masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public byte[] createBytes() {
        return new byte[6];
    }

    @Override
    public void appendText(StringBuffer stringBuffer) {
        stringBuffer.append(decode(0, 29, 3835));
    }

    @Override
    public int read(byte[] bArr, int i) {
        // Returns 6 to match the length from createBytes, leaving bArr untouched.
        return 6;
    }

    @Override
    public void reset() {
        clearValue();
    }
}
