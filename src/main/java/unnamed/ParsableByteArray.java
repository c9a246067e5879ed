package unnamed;

/**
 * A byte array with a read position, read as big- or little-endian numbers.
 */
public final class ParsableByteArray {
    private byte[] data;
    private int position;
    private int limit;

    /** Empty, for reset to fill later. */
    public ParsableByteArray() {
        this.data = Util2.EMPTY_BYTE_ARRAY;
    }

    public ParsableByteArray(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public ParsableByteArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Starts again at position 0 with limit bytes, on the old array when it is big enough. */
    public void reset(int limit) {
        reset(data.length < limit ? new byte[limit] : data, limit);
    }

    /** Starts again at position 0 on all of data. */
    public void reset(byte[] data) {
        reset(data, data.length);
    }

    /** Starts again at position 0 on the first limit bytes of data. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /** Grows the array to at least capacity bytes, keeping its data. */
    public void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            data = java.util.Arrays.copyOf(data, capacity);
        }
    }

    public void setLimit(int limit) {
        Assertions2.checkArgument(limit >= 0 && limit <= data.length);
        this.limit = limit;
    }

    /** The size of the backing array. */
    public int capacity() {
        return data.length;
    }

    public byte[] getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public int limit() {
        return limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        Assertions2.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    /** Copies the next length bytes into buffer at offset and moves past them. */
    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    /** The next byte, unsigned, without moving past it. */
    public int peekUnsignedByte() {
        return data[position] & 0xFF;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    /** Two bytes, big-endian, unsigned. */
    public int readUnsignedShort() {
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    /** Three bytes, big-endian, unsigned. */
    public int readUnsignedInt24() {
        return (data[position++] & 0xFF) << 16 | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    /** Four bytes, big-endian, unsigned. */
    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    /** An unsigned 32-bit int that must fit in an int (its top bit clear). */
    public int readUnsignedIntToInt() {
        int result = readInt();
        if (result < 0) {
            throw new IllegalStateException("Top bit not zero: " + result);
        }
        return result;
    }

    public int readInt() {
        return (data[position++] & 0xFF) << 24
                | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF);
    }

    public int readLittleEndianUnsignedShort() {
        return (data[position++] & 0xFF) | (data[position++] & 0xFF) << 8;
    }

    public long readLittleEndianUnsignedInt() {
        return (data[position++] & 0xFFL)
                | (data[position++] & 0xFFL) << 8
                | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 24;
    }

    /** Reads a little-endian unsigned int that must fit in an int. */
    public int readLittleEndianUnsignedIntToInt() {
        int result = (int) readLittleEndianUnsignedInt();
        if (result < 0) {
            throw new IllegalStateException("Top bit not zero: " + result);
        }
        return result;
    }

    public long readLittleEndianLong() {
        long low = readLittleEndianUnsignedInt();
        long high = readLittleEndianUnsignedInt();
        return low | high << 32;
    }

    /** Reads the next length bytes as UTF-8 text. */
    public String readString(int length) {
        String text = new String(data, position, length, java.nio.charset.StandardCharsets.UTF_8);
        position += length;
        return text;
    }

    /**
     * Reads one UTF-8 line ended by \n, \r\n or \r (the terminator is skipped), dropping a
     * byte order mark at the start of the data. Returns null when no bytes are left.
     */
    public String readLine() {
        if (bytesLeft() == 0) {
            return null;
        }
        if (position == 0 && limit >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB
                && (data[2] & 0xFF) == 0xBF) {
            position = 3;
        }
        int end = position;
        while (end < limit && data[end] != '\n' && data[end] != '\r') {
            end++;
        }
        String line = new String(data, position, end - position, java.nio.charset.StandardCharsets.UTF_8);
        position = end;
        if (position < limit && data[position] == '\r') {
            position++;
        }
        if (position < limit && data[position] == '\n') {
            position++;
        }
        return line;
    }
}
