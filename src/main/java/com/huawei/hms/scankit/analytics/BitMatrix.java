/*
 * Stores a two-dimensional grid of on/off cells packed 32 to an int, row after row, with each row
 * padded to a whole number of ints. Single cells are read and written through a computed word
 * offset and bit mask, whole rows are exchanged with BitRow objects, and rotate180 is built on
 * getRow and setRow. invert and clone return matrices over new arrays, while the four-argument
 * constructor adopts the array it is given. Error and display strings are rebuilt at run time from
 * a masked table filled in the static block.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.util.BitUtil;

import java.util.Arrays;

public final class BitMatrix
implements Cloneable {
    private final int width;
    private final int height;
    /**
     * Ints per row: (width + 31) / 32, so width 70 gives 3 ints, and the last 26 bits of the third
     * int are padding.
     */
    private final int rowSize;
    /**
     * Cell (x, y) lives in bits[y * rowSize + x / 32] at bit x & 31; for width 70, cell (40, 2) is
     * word 7, bit 8.
     */
    private final int[] bits;
    private static short[] encoded;

    // Decodes an XOR-masked slice of the encoded table.
    private static String decode(int s, int l, int key) {
        char[] tmpStr1 = new char[l - s];
        for (int i = 0; i < l - s; ++i) {
            tmpStr1[i] = (char)(BitMatrix.encoded[s + i] ^ key);
        }
        return new String(tmpStr1);
    }

    public BitMatrix(int dimension) {
        this(dimension, dimension);
    }

    /**
     * Both sizes must be at least 1; otherwise an IllegalArgumentException is thrown before any
     * storage is allocated.
     */
    public BitMatrix(int Width, int Height) {
        if (Width < 1 || Height < 1) {
            String msg = BitMatrix.decode(0, 38, 2723);
            try {
                throw new IllegalArgumentException(msg);
            }
            catch (Exception ex) {
                throw ex;
            }
        }
        this.width = Width;
        this.height = Height;
        this.rowSize = (this.width + 31) / 32;
        this.bits = new int[this.rowSize * this.height];
    }

    /**
     * Takes the given array as storage without copying, so the caller and this matrix see each
     * other's changes; the sizes are not checked against the array length.
     */
    public BitMatrix(int width, int height, int rowSize, int[] bits) {
        this.width = width;
        this.height = height;
        this.rowSize = rowSize;
        this.bits = bits;
    }

    public boolean get(int x, int y) {
        int offset = y * this.rowSize + x / 32;
        // When BitUtil.isValidIndex rejects the word offset, the cell reads as false.
        return BitUtil.isValidIndex(this.bits, offset) && (this.bits[offset] >>> (x & 0x1F) & 1) != 0;
    }

    public void set(int x, int y) {
        int offset = y * this.rowSize + x / 32;
        // Writes only when BitUtil.isValidIndex accepts the offset; otherwise the call does
        // nothing.
        if (BitUtil.isValidIndex(this.bits, offset)) {
            this.bits[offset] = this.bits[offset] | 1 << (x & 0x1F);
        }
    }

    /**
     * XOR toggles just this bit, so flipping the same cell twice restores it; as in set, a
     * rejected offset is ignored.
     */
    public void flip(int x, int y) {
        int offset = y * this.rowSize + x / 32;
        if (BitUtil.isValidIndex(this.bits, offset)) {
            this.bits[offset] = this.bits[offset] ^ 1 << (x & 0x1F);
        }
    }

    public void clear() {
        int n = this.bits.length;
        for (int i = 0; i < n; ++i) {
            this.bits[i] = 0;
        }
    }

    /**
     * Fills the rectangle whose top-left cell is (x, y). The origin must be non-negative, both
     * extents at least 1 and the far edges inside the grid, and each failed check throws
     * IllegalArgumentException.
     */
    public void setRegion(int x, int y, int width, int height) {
        if (y < 0 || x < 0) {
            String msg = BitMatrix.decode(111, 143, 4825);
            try {
                throw new IllegalArgumentException(msg);
            }
            catch (Exception ex) {
                throw ex;
            }
        }
        if (height < 1 || width < 1) {
            String msg = BitMatrix.decode(76, 111, 7941);
            try {
                throw new IllegalArgumentException(msg);
            }
            catch (Exception ex) {
                throw ex;
            }
        }
        // Bounds are exclusive: x 3 with width 4 covers columns 3 to 6, and right = 7 may equal
        // this.width but not exceed it.
        int right = x + width;
        int bottom = y + height;
        if (bottom > this.height || right > this.width) {
            String msg = BitMatrix.decode(39, 76, 3768);
            try {
                throw new IllegalArgumentException(msg);
            }
            catch (Exception ex) {
                throw ex;
            }
        }
        // Bits are only ORed in, so cells that are already set stay set.
        for (int i = y; i < bottom; ++i) {
            int offset = i * this.rowSize;
            for (int j = x; j < right; ++j) {
                int n = offset + j / 32;
                this.bits[n] = this.bits[n] | 1 << (j & 0x1F);
            }
        }
    }

    /**
     * Reuses the caller's row when it holds at least width bits, clearing it first; otherwise a
     * fresh BitRow is allocated, so callers must keep the returned row.
     */
    public BitRow getRow(int y, BitRow row) {
        if (row == null || row.getSize() < this.width) {
            row = new BitRow(this.width);
        } else {
            row.clear();
        }
        int offset = y * this.rowSize;
        // Copies whole 32-bit words, including any padding bits of the last word.
        for (int x = 0; x < this.rowSize; ++x) {
            row.setBulk(x * 32, this.bits[offset + x]);
        }
        return row;
    }

    public void setRow(int y, BitRow row) {
        int[] rowBits = row.getBitArray();
        // Copies rowSize ints straight from the row's backing array, so that array must hold at
        // least that many ints.
        System.arraycopy(rowBits, 0, this.bits, y * this.rowSize, this.rowSize);
    }

    public BitMatrix invert() {
        // Every int is complemented, padding bits included, and this matrix is left unchanged.
        int[] bitsOutput = new int[this.bits.length];
        for (int i = 0; i < this.bits.length; ++i) {
            bitsOutput[i] = ~this.bits[i];
        }
        return new BitMatrix(this.getWidth(), this.getHeight(), this.rowSize, bitsOutput);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public BitMatrix clone() {
        // The array is cloned, so the copy and the original change independently.
        return new BitMatrix(this.width, this.height, this.rowSize, this.bits.clone());
    }

    public String toText(String setString, String unsetString) {
        // The line separator is the one-entry slice at position 38 of the table.
        return this.buildText(setString, unsetString, BitMatrix.decode(38, 39, 1208));
    }

    private String buildText(String setString, String unsetString, String lineSeparator) {
        // The capacity assumes one character per cell plus one separator per row; longer set or
        // unset strings only make the builder grow.
        StringBuilder result = new StringBuilder(this.height * (this.width + 1));
        for (int y = 0; y < this.height; ++y) {
            for (int x = 0; x < this.width; ++x) {
                result.append(this.get(x, y) ? setString : unsetString);
            }
            result.append(lineSeparator);
        }
        return result.toString();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (!(o instanceof BitMatrix)) {
            return false;
        }
        BitMatrix other = (BitMatrix)o;
        // Equality needs the same width, height and row stride and identical words, padding bits
        // included.
        if (this.width == other.width && this.height == other.height && this.rowSize == other.rowSize && Arrays.equals(this.bits, other.bits)) {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes only fields that equals also compares, so equal matrices hash alike.
        int hash = this.width;
        hash = 31 * hash + this.width;
        hash = 31 * hash + this.height;
        hash = 31 * hash + this.rowSize;
        hash = 31 * hash + Arrays.hashCode(this.bits);
        return hash;
    }

    @Override
    public String toString() {
        // Each cell prints as a two-entry slice of the table, one slice for set cells and one for
        // unset cells.
        return this.toText(BitMatrix.decode(143, 145, 22150), BitMatrix.decode(145, 147, 18470));
    }

    // Reverses every row and swaps rows top to bottom.
    public void rotate180() {
        int width = this.getWidth();
        int height = this.getHeight();
        BitRow topRow = new BitRow(width);
        BitRow bottomRow = new BitRow(width);
        // Runs (height + 1) / 2 times. With height 5 it swaps rows 0 and 4, then 1 and 3, and
        // finally reads row 2 twice, reversing it and writing it back.
        for (int i = 0; i < (height + 1) / 2; ++i) {
            // getRow may return a new object, so the returned row is kept for the next pass.
            topRow = this.getRow(i, topRow);
            bottomRow = this.getRow(height - 1 - i, bottomRow);
            topRow.reverse();
            bottomRow.reverse();
            // Both rows are read before either is written, so neither write overwrites data that
            // is still needed.
            this.setRow(i, bottomRow);
            this.setRow(height - 1 - i, topRow);
        }
    }

    static {
        // Runs when the class loads, before any decode call can read the table.
        BitMatrix.encoded = new short[]{2785, 2764, 2775, 2763, 2691, 2759, 2762, 2766, 2758, 2765, 2768, 2762, 2764, 2765, 2768, 2691, 2766, 2774, 2768, 2775, 2691, 2753, 2758, 2691, 2756, 2769, 2758, 2754, 2775, 2758, 2769, 2691, 2775, 2763, 2754, 2765, 2691, 2707, 1202, 3820, 3792, 3805, 3736, 3786, 3805, 3807, 3793, 3799, 3798, 3736, 3797, 3789, 3787, 3788, 3736, 3806, 3793, 3788, 3736, 3793, 3798, 3787, 3793, 3804, 3805, 3736, 3788, 3792, 3805, 3736, 3797, 3801, 3788, 3786, 3793, 3776, 8013, 8032, 8044, 8034, 8045, 8049, 7973, 8036, 8043, 8033, 7973, 8050, 8044, 8033, 8049, 8045, 7973, 8040, 8048, 8054, 8049, 7973, 8039, 8032, 7973, 8036, 8049, 7973, 8041, 8032, 8036, 8054, 8049, 7973, 7988, 4757, 4796, 4799, 4781, 4857, 4792, 4791, 4797, 4857, 4781, 4790, 4777, 4857, 4788, 4780, 4778, 4781, 4857, 4795, 4796, 4857, 4791, 4790, 4791, 4791, 4796, 4798, 4792, 4781, 4784, 4783, 4796, 22238, 22182, 18438, 18438};
    }
}
