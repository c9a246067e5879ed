package com.huawei.hms.scankit.analytics;

/**
 * One row of a BitMatrix: size bits packed 32 to an int, bit i in word i / 32 at position i % 32.
 */
public final class BitRow {
    private final int size;

    private int[] bits;

    public BitRow(int size) {
        this.size = size;
        this.bits = new int[(size + 31) / 32];
    }

    public int getSize() {
        return size;
    }

    public boolean get(int i) {
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    public void set(int i) {
        bits[i / 32] |= 1 << (i & 0x1F);
    }

    /** The first position from `from` on that is set, or the size when none is. */
    public int getNextSet(int from) {
        int i = from;
        while (i < size && !get(i)) {
            i++;
        }
        return Math.min(i, size);
    }

    /** The first position from `from` on that is not set, or the size when none is. */
    public int getNextUnset(int from) {
        int i = from;
        while (i < size && get(i)) {
            i++;
        }
        return Math.min(i, size);
    }

    public int[] getBitArray() {
        return bits;
    }

    /** Sets the 32 bits from position i (a multiple of 32) to the word given. */
    public void setBulk(int i, int newBits) {
        bits[i / 32] = newBits;
    }

    public void clear() {
        for (int i = 0; i < bits.length; i++) {
            bits[i] = 0;
        }
    }

    /** Reverses the order of the row's size bits. */
    public void reverse() {
        int[] reversed = new int[bits.length];
        for (int i = 0; i < size; i++) {
            if ((bits[i / 32] >>> (i & 0x1F) & 1) != 0) {
                int j = size - 1 - i;
                reversed[j / 32] |= 1 << (j & 0x1F);
            }
        }
        bits = reversed;
    }
}
