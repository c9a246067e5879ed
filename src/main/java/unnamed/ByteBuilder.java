package unnamed;

import java.util.Arrays;

/**
 * A byte array that grows as bytes are added: a adds one byte, b adds several, d gives the bytes
 * added so far.
 */
public class ByteBuilder {
    public byte[] bytes = new byte[16];
    public int size;

    public void a(byte value) {
        grow(1);
        bytes[size++] = value;
    }

    public void b(byte[] values) {
        grow(values.length);
        System.arraycopy(values, 0, bytes, size, values.length);
        size += values.length;
    }

    public byte[] d() {
        return Arrays.copyOf(bytes, size);
    }

    public final void grow(int count) {
        if (size + count > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, size + count));
        }
    }
}
