package unnamed;

/**
 * Reads bits, most significant first, from a NAL unit in data[offset, limit), skipping the
 * emulation prevention bytes (the 03 of 00 00 03) as it goes; also reads Exp-Golomb codes.
 */
public final class ParsableBitArray {

    private final byte[] data;
    private final int byteLimit;
    private int byteOffset;
    private int bitOffset;

    public ParsableBitArray(byte[] data, int offset, int limit) {
        this.data = data;
        this.byteOffset = offset;
        this.byteLimit = limit;
        assertValidOffset();
    }

    public void skipBit() {
        if (++bitOffset == 8) {
            bitOffset = 0;
            byteOffset += shouldSkipByte(byteOffset + 1) ? 2 : 1;
        }
        assertValidOffset();
    }

    public void skipBits(int numBits) {
        int oldByteOffset = byteOffset;
        int numBytes = numBits / 8;
        byteOffset += numBytes;
        bitOffset += numBits - (numBytes * 8);
        if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
        }
        for (int i = oldByteOffset + 1; i <= byteOffset; i++) {
            if (shouldSkipByte(i)) {
                // Skip the emulation prevention byte.
                byteOffset++;
                i += 2;
            }
        }
        assertValidOffset();
    }

    public boolean readBit() {
        boolean returnValue = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return returnValue;
    }

    /** Reads up to 32 bits as an unsigned value. */
    public int readBits(int numBits) {
        int returnValue = 0;
        bitOffset += numBits;
        while (bitOffset > 8) {
            bitOffset -= 8;
            returnValue |= (data[byteOffset] & 0xFF) << bitOffset;
            byteOffset += shouldSkipByte(byteOffset + 1) ? 2 : 1;
        }
        returnValue |= (data[byteOffset] & 0xFF) >> (8 - bitOffset);
        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        if (bitOffset == 8) {
            bitOffset = 0;
            byteOffset += shouldSkipByte(byteOffset + 1) ? 2 : 1;
        }
        assertValidOffset();
        return returnValue;
    }

    /** ue(v): leading zeros n, then n more bits; the value is 2^n - 1 + those bits. */
    public int readUnsignedExpGolombCodedInt() {
        return readExpGolombCodeNum();
    }

    /** se(v): 1, 2, 3, 4 ... of ue(v) stand for 1, -1, 2, -2 ... */
    public int readSignedExpGolombCodedInt() {
        int codeNum = readExpGolombCodeNum();
        return ((codeNum % 2) == 0 ? -1 : 1) * ((codeNum + 1) / 2);
    }

    private int readExpGolombCodeNum() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    private boolean shouldSkipByte(int offset) {
        return 2 <= offset && offset < byteLimit && data[offset] == (byte) 0x03
                && data[offset - 2] == (byte) 0x00 && data[offset - 1] == (byte) 0x00;
    }

    private void assertValidOffset() {
        Assertions2.checkState(byteOffset >= 0
                && (byteOffset < byteLimit || (byteOffset == byteLimit && bitOffset == 0)));
    }
}
