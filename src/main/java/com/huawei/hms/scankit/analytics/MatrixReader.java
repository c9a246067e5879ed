/*
 * Extracts the data codewords from a square BitMatrix whose side is 17 + 4 × version: it reads and
 * caches the format information and version, unmasks and collects data bits in a two-line zigzag.
 * The mirrored flag makes every module read swap its coordinates, and setMirrored clears both
 * caches because they were read under the old orientation. transpose flips bits of the matrix
 * passed in, and readCodewords and removeMask apply the mask pattern to that same matrix before
 * later reads. readCodewords throws NotFoundException when format information or version cannot be
 * read.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.NotFoundException;

final class MatrixReader {
    private final BitMatrix matrix;

    private boolean mirrored;

    private FormatInformation cachedFormatInfo;

    private Version2 cachedVersion;

    public MatrixReader(BitMatrix bitMatrix) throws NotFoundException {
        int dimension = bitMatrix.getHeight();
        // Only height is checked: it must be at least 21 and one more than a multiple of 4, so 21,
        // 25 and 29 pass while 17 and 23 throw.
        if ((dimension < 21) || ((dimension & 0x03) != 1)) {
            throw NotFoundException.getInstance();
        }
        this.matrix = bitMatrix;
    }

    /**
     * Shifts the accumulator left and appends the module's bit, so 0b101 with a set module becomes
     * 0b1011; when mirrored, a and b swap.
     */
    private int readModuleBit(int a, int b, int bits) {
        boolean bit;
        if (this.mirrored) {
            bit = this.matrix.get(b, a);
        } else {
            bit = this.matrix.get(a, b);
        }
        if (bit) {
            bits = (bits << 1) | 0x01;
        } else {
            bits <<= 1;
        }
        return bits;
    }

    /**
     * When (i, j) and (j, i) differ, flipping both exchanges their values; equal pairs need no
     * change, so the whole grid is reflected across its diagonal.
     */
    public void transpose() {
        for (int i = 0; i < this.matrix.getWidth(); i++) {
            for (int j = i + 1; j < this.matrix.getHeight(); j++) {
                if (this.matrix.get(i, j) != this.matrix.get(j, i)) {
                    this.matrix.flip(j, i);
                    this.matrix.flip(i, j);
                }
            }
        }
    }

    public void setMirrored(boolean mirrored) {
        this.cachedVersion = null;
        this.cachedFormatInfo = null;
        this.mirrored = mirrored;
    }

    public byte[] readCodewords() throws NotFoundException {
        FormatInformation formatInfo = readFormatInfo();
        Version2 version1 = readVersion();

        // Format information supplies the mask index and the version supplies the codeword count
        // and function pattern map, so both are read first.
        MaskPattern dataMask = MaskPattern.values()[formatInfo.getDataMask()];
        int dimension = this.matrix.getHeight();
        dataMask.unmaskBitMatrix(this.matrix, dimension);
        BitMatrix functionPattern = version1.buildFunctionPattern();

        byte[] result = new byte[version1.getTotalCodewords()];
        int readingUp = 1;
        int resultOffset = 0;
        int currentByte = 0;
        int bitsRead = 0;
        for (int j = dimension - 1; j > 0; j -= 2) {
            if (j == 6) {
                j--;
            }
            for (int count = 0; count < dimension; count++) {
                int i;
                // readingUp starts at 1, so the first pair runs from index dimension - 1 down to
                // 0, and the direction flips after each pair.
                if (readingUp != 0) {
                    i = dimension - 1 - count;
                } else {
                    i = count;
                }
                for (int col = 0; col < 2; col++) {
                    // Modules marked in the function pattern are skipped; data bits pack most
                    // significant first, emitting a byte every 8 bits.
                    if (!functionPattern.get(j - col, i)) {
                        bitsRead++;
                        currentByte <<= 1;
                        if (this.matrix.get(j - col, i)) {
                            currentByte |= 1;
                        }
                        if (bitsRead == 8) {
                            result[resultOffset++] = (byte) currentByte;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            readingUp ^= 1;
        }
        // Bits that do not fill exactly getTotalCodewords bytes mean a wrong version or grid,
        // reported as NotFoundException.
        if (resultOffset != version1.getTotalCodewords()) {
            throw NotFoundException.getInstance();
        }
        return result;
    }

    public FormatInformation readFormatInfo() throws NotFoundException {
        if (this.cachedFormatInfo != null) {
            return this.cachedFormatInfo;
        }

        int formatInfoBits1 = 0;

        // First copy, 15 bits: (0..5, 8), then (7, 8), (8, 8) and (8, 7), then (8, 5..0), skipping
        // index 6 in both directions.
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = readModuleBit(i, 8, formatInfoBits1);
        }

        formatInfoBits1 = readModuleBit(8, 7, readModuleBit(8, 8, readModuleBit(7, 8, formatInfoBits1)));

        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = readModuleBit(8, j, formatInfoBits1);
        }

        int dimension = this.matrix.getHeight();
        int formatInfoBits2 = 0;
        // Second copy, also 15 bits: 7 from (8, dimension - 1) down to (8, dimension - 7), then 8
        // from (dimension - 8 .. dimension - 1, 8).
        int jMin = dimension - 7;
        for (int j = dimension - 1; j >= jMin; j--) {
            formatInfoBits2 = readModuleBit(8, j, formatInfoBits2);
        }

        for (int i = dimension - 8; i < dimension; i++) {
            formatInfoBits2 = readModuleBit(i, 8, formatInfoBits2);
        }

        FormatInformation formatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
        // The cache is set even to null, so a failed decode is retried on the next call rather
        // than remembered.
        this.cachedFormatInfo = formatInfo;
        if (formatInfo != null) {
            return formatInfo;
        }
        throw NotFoundException.getInstance();
    }

    public Version2 readVersion() throws NotFoundException {
        if (this.cachedVersion != null) {
            return this.cachedVersion;
        }

        int dimension = this.matrix.getHeight();
        // Side 21 gives version 1 and 45 gives 7; versions up to 6 come from the size alone and
        // are not cached.
        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version2.getVersionForNumber(provisionalVersion);
        }

        int jOffset = dimension - 11;
        int versionBits = 0;
        // Reads an 18-bit block of 6 by 3 modules; a decode counts only if its dimension matches
        // the matrix, otherwise the block with swapped coordinates is tried before giving up.
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= jOffset; j--) {
                versionBits = readModuleBit(j, i, versionBits);
            }
        }
        Version2 theParsedVersion = Version2.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && (theParsedVersion.getDimensionForVersion() == dimension)) {
            this.cachedVersion = theParsedVersion;
            return theParsedVersion;
        }

        versionBits = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= jOffset; j--) {
                versionBits = readModuleBit(i, j, versionBits);
            }
        }
        theParsedVersion = Version2.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
            this.cachedVersion = theParsedVersion;
            return theParsedVersion;
        }
        throw NotFoundException.getInstance();
    }

    public void removeMask() {
        // Does nothing until readFormatInfo has cached a result, since the mask index comes from
        // it.
        if (this.cachedFormatInfo == null) {
            return;
        }
        MaskPattern dataMask = MaskPattern.values()[this.cachedFormatInfo.getDataMask()];
        int dimension = this.matrix.getHeight();
        dataMask.unmaskBitMatrix(this.matrix, dimension);
    }
}
