/*
 * Describes each size of a matrix barcode symbol and picks the first listed one that can hold a
 * given amount of data. Each instance stores a per-region module grid (rows by columns), a region
 * count that fixes how the regions are laid out, two capacity counts and two per-region values.
 * Sizes are computed on demand from these stored values. findVersion walks the shared version
 * table in order and filters each entry by a shape hint and by optional size bounds based on
 * getSymbolWidth and getSymbolHeight. It returns the first entry whose totalCodewords covers the
 * request.
 */
package com.huawei.hms.scankit.analytics;

/**
 * Matrix symbol version.
 */
public class MatrixSymbolVersion {
    /**
     * Text for the exception messages and toString pieces. decode reads a slice by index range and
     * combines it with a per-slice key, so the offsets and keys at each call must stay in step
     * with this array's layout.
     */
    private static short[] encodedChars = {9923, 9953, 9966, 9895, 9972, 9888, 9958, 9961, 9966, 9956, 9888, 9953,
            9888, 9971, 9977, 9965, 9954, 9967, 9964, 9888, 9953, 9970, 9970, 9953, 9966, 9959, 9957, 9965, 9957,
            9966, 9972, 9888, 9972, 9960, 9953, 9972, 9888, 9965, 9953, 9972, 9955, 9960, 9957, 9971, 9888, 9972,
            9960, 9957, 9888, 9965, 9957, 9971, 9971, 9953, 9959, 9957, 9902, 9888, 9924, 9953, 9972, 9953, 9888,
            9955, 9967, 9956, 9957, 9975, 9967, 9970, 9956, 9971, 9914, 9888, 1367, 1397, 1402, 1402, 1403, 1376,
            1332, 1404, 1397, 1402, 1392, 1400, 1393, 1332, 1376, 1404, 1405, 1383, 1332, 1402, 1377, 1401, 1398,
            1393, 1382, 1332, 1403, 1394, 1332, 1392, 1397, 1376, 1397, 1332, 1382, 1393, 1395, 1405, 1403, 1402,
            1383, 7861, 7831, 7832, 7832, 7833, 7810, 7894, 7838, 7831, 7832, 7826, 7834, 7827, 7894, 7810, 7838,
            7839, 7813, 7894, 7832, 7811, 7835, 7828, 7827, 7812, 7894, 7833, 7824, 7894, 7826, 7831, 7810, 7831,
            7894, 7812, 7827, 7825, 7839, 7833, 7832, 7813, 22470, 22513, 22519, 22496, 22517, 22522, 22515, 22497,
            22520, 22517, 22502, 22452, 22471, 22509, 22521, 22518, 22523, 22520, 22446, 30567, 30533, 30529, 30549,
            30534, 30545, 30484, 30567, 30541, 30553, 30550, 30555, 30552, 30478, 28847, 28907, 28910, 28923, 28910,
            28847, 28925, 28906, 28904, 28902, 28896, 28897, 28847, 17681, 17693, 17742, 17732, 17744, 17759, 17746,
            17745, 17693, 17742, 17748, 17735, 17752, 17693, 22706, 22718, 22765, 22759, 22771, 22780, 22769, 22770,
            22718, 22778, 22783, 22762, 22783, 22718, 22765, 22775, 22756, 22779, 22718, 22407, 22411, 22472, 22468,
            22479, 22478, 22492, 22468, 22489, 22479, 22488, 22411};

    /**
     * Module rows in one region; multiplied by getRegionRows it gives getMappingHeight.
     */
    public final int rows;

    /**
     * Module columns in one region; multiplied by getRegionColumns it gives getMappingWidth.
     */
    public final int columns;

    /**
     * findVersion skips a true entry under CORNER_POINTS and skips a false entry under VERTICES.
     */
    private final boolean rectangular;

    // largest data size this version accepts
    private final int totalCodewords;

    /**
     * Holds the constructor's errorCodewords argument; toString prints it after a plus sign that
     * follows totalCodewords.
     */
    private final int dataCodewords;

    // number of regions
    private final int regionCount;

    /**
     * Divisor in getCodewordsPerBlock; the six-argument constructor sets it equal to
     * totalCodewords.
     */
    private final int regionWidth;

    /**
     * The six-argument constructor sets it equal to dataCodewords; getRegionHeight returns it
     * unchanged.
     */
    private final int regionHeight;

    // all symbol versions, tried in order
    public static final MatrixSymbolVersion[] SYMBOL_VERSIONS = new MatrixSymbolVersion[]{
        new MatrixSymbolVersion(false, 3, 5, 8, 8, 1),
        new MatrixSymbolVersion(false, 5, 7, 10, 10, 1),
        new MatrixSymbolVersion(true, 5, 7, 16, 6, 1),
        new MatrixSymbolVersion(false, 8, 10, 12, 12, 1),
        new MatrixSymbolVersion(true, 10, 11, 14, 6, 2),
        new MatrixSymbolVersion(false, 12, 12, 14, 14, 1),
        new MatrixSymbolVersion(true, 16, 14, 24, 10, 1),
        new MatrixSymbolVersion(false, 18, 14, 16, 16, 1),
        new MatrixSymbolVersion(false, 22, 18, 18, 18, 1),
        new MatrixSymbolVersion(true, 22, 18, 16, 10, 2),
        new MatrixSymbolVersion(false, 30, 20, 20, 20, 1),
        new MatrixSymbolVersion(true, 32, 24, 16, 14, 2),
        new MatrixSymbolVersion(false, 36, 24, 22, 22, 1),
        new MatrixSymbolVersion(false, 44, 28, 24, 24, 1),
        new MatrixSymbolVersion(true, 49, 28, 22, 14, 2),
        new MatrixSymbolVersion(false, 62, 36, 14, 14, 4),
        new MatrixSymbolVersion(false, 86, 42, 16, 16, 4),
        new MatrixSymbolVersion(false, 114, 48, 18, 18, 4),
        new MatrixSymbolVersion(false, 144, 56, 20, 20, 4),
        new MatrixSymbolVersion(false, 174, 68, 22, 22, 4),
        new MatrixSymbolVersion(false, 204, 84, 24, 24, 4, 102, 42),
        new MatrixSymbolVersion(false, 280, 112, 14, 14, 16, 140, 56),
        new MatrixSymbolVersion(false, 368, 144, 16, 16, 16, 92, 36),
        new MatrixSymbolVersion(false, 456, 192, 18, 18, 16, 114, 48),
        new MatrixSymbolVersion(false, 576, 224, 20, 20, 16, 144, 56),
        new MatrixSymbolVersion(false, 696, 272, 22, 22, 16, 174, 68),
        new MatrixSymbolVersion(false, 816, 336, 24, 24, 16, 136, 56),
        new MatrixSymbolVersion(false, 1050, 408, 18, 18, 36, 175, 68),
        new MatrixSymbolVersion(false, 1304, 496, 20, 20, 36, 163, 62),
        new SpecialSymbolInfo()
    };

    /**
     * Holds the same array object as SYMBOL_VERSIONS, not a copy. Capacities in the listed entries
     * never decrease, from 3 up to 1304, so the first fit findVersion finds is also the smallest
     * listed capacity that fits.
     */
    private static MatrixSymbolVersion[] DEFAULT_VERSIONS = SYMBOL_VERSIONS;

    /**
     * For entries whose per-region values equal the capacities, it passes dataCapacity and
     * errorCodewords a second time as the last two arguments.
     */
    public MatrixSymbolVersion(boolean rectangular, int dataCapacity, int errorCodewords, int dataRegions,
        int regionColumns, int regionRows) {
        this(rectangular, dataCapacity, errorCodewords, dataRegions, regionColumns, regionRows, dataCapacity,
            errorCodewords);
    }

    public MatrixSymbolVersion(boolean rectangular, int dataCapacity, int errorCodewords, int dataRegions,
        int regionColumns, int regionRows, int limitDimensionX, int limitDimensionY) {
        // Arguments are stored by position, not by their names: dataCapacity becomes
        // totalCodewords, dataRegions and regionColumns become rows and columns, and regionRows
        // becomes regionCount. For example, (false, 62, 36, 14, 14, 4) gives four regions of 14 by
        // 14 modules and a capacity of 62.
        this.rectangular = rectangular;
        this.totalCodewords = dataCapacity;
        this.dataCodewords = errorCodewords;
        this.rows = dataRegions;
        this.columns = regionColumns;
        this.regionCount = regionRows;
        this.regionWidth = limitDimensionX;
        this.regionHeight = limitDimensionY;
    }

    /**
     * Finds the first symbol version that fits the data size, the shape hint and the size limits.
     *
     * @param charNum data size to fit
     * @param mode shape hint
     * @param originPoint smallest allowed size, or null
     * @param endPoint largest allowed size, or null
     * @param isForCws whether to throw when no version fits
     * @return matching symbol version, or null
     */
    public static MatrixSymbolVersion findVersion(int charNum, ScanMode mode, Dimension2 originPoint,
        Dimension2 endPoint, boolean isForCws) {
        // The first entry that passes every filter and the capacity check is returned, and later
        // entries are never examined.
        for (MatrixSymbolVersion version : DEFAULT_VERSIONS) {
            // Shape filter: CORNER_POINTS drops rectangular entries and VERTICES drops square
            // ones. Any other mode, including null, keeps both, since the comparisons use ==.
            if ((mode != ScanMode.CORNER_POINTS || !version.rectangular)) {
                if (!(mode == ScanMode.VERTICES && !version.rectangular)) {
                    // Bounds are checked per axis against the sizes including border modules, and
                    // a null bound skips its check. Example: the (true, 5, 7, 16, 6, 1) entry is
                    // 18 wide and 8 high, so an originPoint of 10 by 10 rejects it on height.
                    if (originPoint != null
                        && (version.getSymbolWidth() < originPoint.getWidth()
                            || version.getSymbolHeight() < originPoint.getHeight())) {
                        continue;
                    }

                    if (endPoint != null
                        && (version.getSymbolWidth() > endPoint.getWidth()
                            || version.getSymbolHeight() > endPoint.getHeight())) {
                        continue;
                    }

                    // An equal size still fits: a request of 44 returns the entry of capacity 44
                    // when it passes the filters.
                    if (charNum <= version.totalCodewords) {
                        return version;
                    }
                }
            }
        }

        // When nothing fits, isForCws chooses between returning null and throwing
        // IllegalArgumentException. The exception message ends with the requested size.
        if (!isForCws) {
            return null;
        }
        throw new IllegalArgumentException(decode(0, 74, 9856) + charNum);
    }

    private int getRegionRows() {
        // Maps the region count to the number of regions stacked vertically: a count of 2 gives 2
        // rows, and 4, 16 and 36 give 2, 4 and 6 rows. Any other count throws, so every table
        // entry must use one of these five counts.
        final int regionCount = this.regionCount;
        switch (regionCount) {
            case 1:
                return 1;
            case 2:
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException(decode(74, 115, 1300));
        }
    }

    /**
     * Returns the number of columns of regions in this symbol.
     *
     * @return number of columns of regions
     */
    private int getRegionColumns() {
        // Paired with getRegionRows, the product of the two always equals the count: 1x1, 2x1,
        // 2x2, 4x4 and 6x6. So two regions sit one above the other.
        final int regionCount = this.regionCount;
        switch (regionCount) {
            case 1:
            case 2:
                return 1;
            case 4:
                return 2;
            case 16:
                return 4;
            case 36:
                return 6;
            default:
                throw new IllegalStateException(decode(115, 156, 7926));
        }
    }

    /**
     * Returns the total codewords divided by the region width.
     *
     * @return number of blocks
     */
    public int getCodewordsPerBlock() {
        // Integer division. Six-argument entries give 1 because regionWidth equals totalCodewords,
        // while eight-argument ones give, for example, 204 / 102 = 2 and 1050 / 175 = 6.
        return totalCodewords / regionWidth;
    }

    public final int getTotalCodewords() {
        return totalCodewords;
    }

    public final int getDataCodewords() {
        return dataCodewords;
    }

    public final int getMappingWidth() {
        // Data-area width without borders; for the 62-capacity entry it is 2 * 14 = 28.
        return getRegionColumns() * columns;
    }

    public final int getMappingHeight() {
        // For (true, 10, 11, 14, 6, 2) this is 2 * 14 = 28, since two regions stack in two rows.
        return getRegionRows() * rows;
    }

    /**
     * Returns the symbol height including two border modules per region column.
     *
     * @return symbol dimensions in modules
     */
    public final int getSymbolHeight() {
        // Built from the mapping width, not the height. For (true, 10, 11, 14, 6, 2) it is 6 + 1 *
        // 2 = 8, and findVersion compares it with the heights of the bounds.
        return getMappingWidth() + getRegionColumns() * 2;
    }

    /**
     * Returns the symbol width including all region in module.
     *
     * @return symbol dimensions in modules
     */
    public final int getSymbolWidth() {
        // Built from the mapping height: 28 + 2 * 2 = 32 for (true, 10, 11, 14, 6, 2). The square
        // 62-capacity entry also gives 32, making it 32 by 32.
        return getMappingHeight() + getRegionRows() * 2;
    }

    public int getRegionWidth(int intri) {
        // The index is not read, so every region reports the same regionWidth.
        return regionWidth;
    }

    public final int getRegionHeight(int regionIndex) {
        // The index is not read, so every region reports the same regionHeight.
        return regionHeight;
    }

    @Override
    public final String toString() {
        // Joins fixed text, chosen by rectangular, with rows x columns, the symbol size as width x
        // height, the mapping size as height x width, and totalCodewords+dataCodewords.
        return (rectangular ? decode(156, 175, 22420) : decode(175, 189, 30516)) + decode(189, 202, 28815) + rows
            + 'x' + columns + decode(202, 216, 17725) + getSymbolWidth() + 'x' + getSymbolHeight()
            + decode(216, 235, 22686) + getMappingHeight() + 'x'
            + getMappingWidth() + decode(235, 247, 22443) + totalCodewords + '+'
            + dataCodewords;
    }

    // Decodes a string kept XOR-masked in encodedChars.
    private static String decode(int start, int end, int key) {
        // The slice runs from start inclusive to end exclusive. Each value is XORed with key and
        // narrowed to a char, and a range past the array end throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
