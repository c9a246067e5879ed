package unnamed;

/** Reads bit fields from a byte array, most significant bit first (the order of codec headers). */
public final class ByteScratch {

    public byte[] data;

    private int byteOffset;

    private int bitOffset;

    public ByteScratch() {
        this(new byte[0]);
    }

    public ByteScratch(byte[] data) {
        this.data = data;
    }

    /** Reads the new data from its start. */
    public void reset(byte[] data) {
        this.data = data;
        byteOffset = 0;
        bitOffset = 0;
    }

    /** Reads the bytes of data from its current position. */
    public void reset(ParsableByteArray data) {
        reset(data.getData());
        setPosition(data.getPosition() * 8);
    }

    /** The position in bits from the start. */
    public int getPosition() {
        return byteOffset * 8 + bitOffset;
    }

    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position % 8;
    }

    public void skipBytes(int numBytes) {
        skipBits(numBytes * 8);
    }

    public boolean readBit() {
        boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBits(1);
        return bit;
    }

    /** The next numBits bits (at most 32) as an int. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = value << 1 | (readBit() ? 1 : 0);
        }
        return value;
    }

    /** The next numBits bits (at most 64) as a long. */
    public long readLong(int numBits) {
        long value = 0;
        for (int i = 0; i < numBits; i++) {
            value = value << 1 | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBits(int numBits) {
        int position = byteOffset * 8 + bitOffset + numBits;
        byteOffset = position / 8;
        bitOffset = position % 8;
    }
}
