/*
 * Builds a big-endian byte sequence in a growable array. Each append method writes at position and
 * advances it. writeByteAt and writeShortAt patch bytes already written, for example a length
 * field filled in after its body. Range checks only log a warning; the value is then masked to the
 * field width and written anyway. toByteArray returns a copy of exactly the bytes written so far.
 */
package cn.jiguang.report3;

import cn.jiguang.device.StringUtils2;
import cn.jiguang.log.Logger2;

import java.math.BigInteger;

public  class ByteWriter {
    private byte[] buffer;
    /**
     * Count of bytes written, and the index where the next append goes.
     */
    private int position;
    private int lastPosition;
    private static short[] encoded = {8675, 8620, 8630, 8631, 8675, 8620, 8613, 8675, 8625, 8610, 8621, 8612, 8614, 8675, 8613, 8620, 8625, 8675, 3709, 3647, 3636, 3625, 3709, 3627, 3644, 3633, 3624, 3640, 3709, 3632, 3644, 3621, 3687, 3817, 3795, 3794, 3798, 3795, 3794, 3779, 3796, 9736, 9738, 9733, 9733, 9732, 9759, 9803, 9756, 9753, 9730, 9759, 9742, 9803, 9755, 9738, 9752, 9759, 9803, 9742, 9733, 9743, 9803, 9732, 9741, 9803, 9743, 9738, 9759, 9738, 4418, 4416, 4431, 4431, 4430, 4437, 4353, 4438, 4435, 4424, 4437, 4420, 4353, 4433, 4416, 4434, 4437, 4353, 4420, 4431, 4421, 4353, 4430, 4423, 4353, 4421, 4416, 4437, 4416};



    private static final BigInteger TWO_POW_64 = BigInteger.ONE.shiftLeft(64);

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ByteWriter() {
        this(32);
    }

    public ByteWriter(int initialSize) {
        this.buffer = new byte[initialSize];
        this.position = 0;
        this.lastPosition = -1;
    }
    /**
     * Grows to double the current length, or to exactly position + required if that is larger.
     * Example: length 32, position 30, required 100 gives 64 < 130, so the new length is 130. An
     * initial size of 0 doubles to 0 and takes the second branch.
     */
    private void ensureCapacity(int required) {
        int remaining = this.buffer.length - this.position;
        if (remaining >= required) {
            return;
        }

        int newCapacity = this.buffer.length << 1;
        if (newCapacity < this.position + required) {
            newCapacity = this.position + required;
        }

        byte[] newBuffer = new byte[newCapacity];
        System.arraycopy(this.buffer, 0, newBuffer, 0, this.position);
        this.buffer = newBuffer;
    }

    public int size() {
        return this.position;
    }

    public void writeByte(int value) {
        checkRange(value, 8);
        ensureCapacity(1);
        this.buffer[this.position++] = (byte) (value & 0xFF);
    }

    /**
     * Accepts 0 up to 2^bits - 1, so for 16 bits that is 0..65535. Out-of-range values are logged,
     * not rejected.
     */
    private void checkRange(long value, int bits) {
        long maxValue = 1L << bits;
        if (value < 0L || value >= maxValue) {
            Logger2.warn(decode(33, 41, 3750), value + decode(0, 18, 8643) + bits + decode(18, 33, 3677) + maxValue);
        }
    }

    /**
     * The offset must point at a byte already written (below position). A negative offset passes
     * this check and fails on the array access.
     */
    public void writeByteAt(int value, int offset) {
        checkRange(value, 8);
        if (offset > this.position - 1) {
            throw new IllegalArgumentException(decode(41, 70, 9835));
        }

        this.buffer[offset] = (byte) (value & 0xFF);
    }

    public void writeInt(long value) {
        checkRange(value, 32);
        ensureCapacity(4);
        // Highest byte first: 0x01020304 is written as 01 02 03 04.
        this.buffer[this.position++] = (byte) (value >>> 24 & 0xFF);
        this.buffer[this.position++] = (byte) (value >>> 16 & 0xFF);
        this.buffer[this.position++] = (byte) (value >>> 8 & 0xFF);
        this.buffer[this.position++] = (byte) (value & 0xFF);
    }

    /**
     * Writes a two-byte length prefix and then the bytes. A length over 65535 only warns, and the
     * prefix keeps the low 16 bits.
     */
    public void writeString(String value) {
        byte[] bytes = StringUtils2.toBytesSafe(value);
        writeShort(bytes.length);
        writeBytes(bytes, 0, bytes.length);
    }

    public void writeBytes(byte[] value) {
        writeBytes(value, 0, value.length);
    }

    /**
     * Reserves length bytes before copying, so the caller must keep offset + length within value.
     */
    public void writeBytes(byte[] value, int offset, int length) {
        ensureCapacity(length);
        System.arraycopy(value, offset, this.buffer, this.position, length);
        this.position += length;
    }

    public void writeShort(int value) {
        // For example, 70000 warns here and is then written as 4464, its low 16 bits.
        checkRange(value, 16);
        ensureCapacity(2);
        this.buffer[this.position++] = (byte) (value >>> 8 & 0xFF);
        this.buffer[this.position++] = (byte) (value & 0xFF);
    }

    public void writeShortAt(int value, int offset) {
        checkRange(value, 16);
        // Both patched bytes must already be written, so offset may be at most position - 2.
        if (offset > this.position - 2) {
            throw new IllegalArgumentException(decode(70, 99, 4385));
        }

        this.buffer[offset] = (byte) (value >>> 8 & 0xFF);
        this.buffer[offset + 1] = (byte) (value & 0xFF);
    }

    /**
     * No range check, because all 64 bits fit; a negative value is written in two's complement.
     */
    public void writeLong(long value) {
        ensureCapacity(8);
        this.buffer[this.position++] = (byte) (value >>> 56 & 0xFF);
        this.buffer[this.position++] = (byte) (value >>> 48 & 0xFF);
        this.buffer[this.position++] = (byte) (value >>> 40 & 0xFF);
        this.buffer[this.position++] = (byte) (value >>> 32 & 0xFF);
        this.buffer[this.position++] = (byte) (value >>> 24 & 0xFF);
        this.buffer[this.position++] = (byte) (value >>> 16 & 0xFF);
        this.buffer[this.position++] = (byte) (value >>> 8 & 0xFF);
        this.buffer[this.position++] = (byte) (value & 0xFF);
    }

    public byte[] toByteArray() {
        byte[] result = new byte[this.position];
        System.arraycopy(this.buffer, 0, result, 0, this.position);
        return result;
    }
}
