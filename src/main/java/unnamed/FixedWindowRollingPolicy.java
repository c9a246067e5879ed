/*
 * Rotates an active file through a numbered window of archive files. start checks the file name
 * pattern, compression mode, parent file name and index range, clamping the range to at most
 * maxWindowSize indexes above minIndex. It also sets up the renamer and compressor. rollover then
 * deletes the file at the top index, shifts each remaining archive up one index and moves or
 * compresses the active file into the lowest slot. Message text is held as XOR-encoded shorts and
 * turned into strings by decode.
 */
package unnamed;

import java.io.File;
import java.util.Date;

/**
 * Rolls the active file over into a fixed window of indexed archive files,
 * from {@link #getMinIndex()} up to {@link #getMaxIndex()}.
 */
public class FixedWindowRollingPolicy extends RollingPolicyBase {
    /**
     * Static and public, so one value is shared by every instance. A change affects each policy
     * that starts afterwards.
     */
    public static int maxWindowSize = 20;

    /**
     * Character data for this class's messages. decode takes a slice of it and XORs each entry
     * with a key to produce chars.
     */
    private static short[] encodedStrings = {-10022, -9994, -10001, -10018, -9991, -9997, -9998, -10001, -10057, -10049, -13039,
            -13032, -12965, -12967, -12970, -12970, -12969, -12980, -13032, -12966, -12963, -13032, -12981, -12971,
            -12967, -12972, -12972, -12963, -12982, -13032, -12980, -12976, -12967, -12970, -13032, -12939, -12975,
            -12970, -12943, -12970, -12964, -12963, -12992, -13032, -13040, -10785, -10792, -12821, -12835, -12852,
            -12852, -12847, -12842, -12833, -12904, -12843, -12839, -12864, -12815, -12842, -12836, -12835, -12864,
            -12904, -12852, -12841, -12904, -12835, -12855, -12851, -12839, -12844, -12904, -12843, -12847, -12842,
            -12815, -12842, -12836, -12835, -12864, -12906, -14279, -14316, -14329, -14318, -14320, -14251, -14334,
            -14308, -14309, -14319, -14310, -14334, -14251, -14330, -14308, -14321, -14320, -14330, -14251, -14316,
            -14329, -14320, -14251, -14309, -14310, -14335, -14251, -14316, -14311, -14311, -14310, -14334, -14320,
            -14319, -14245, -14769, -14749, -14726, -14773, -14740, -14746, -14745, -14726, -14814, -14736, -14745,
            -14746, -14729, -14751, -14745, -14746, -14814, -14730, -14739, -14814, -11801, -11832, -11827, -11836,
            -11793, -11840, -11828, -11836, -11791, -11840, -11819, -11819, -11836, -11821, -11825, -11903, -11782,
            -8020, -7983, -8043, -8034, -8044, -8062, -7983, -8033, -8034, -8059, -7983, -8046, -8034, -8033, -8059,
            -8048, -8040, -8033, -7983, -8048, -7983, -8057, -8048, -8035, -8040, -8043, -7983, -8008, -8033, -8059,
            -8044, -8042, -8044, -8061, -8027, -8034, -8038, -8044, -8033, -15013, -15001, -14998, -15057, -15031,
            -15002, -15005, -14998, -15057, -15007, -14994, -15006, -14998, -15057, -14977, -14979, -15008, -14977,
            -14998, -14979, -14981, -14986, -15057, -15006, -14982, -14980, -14981, -15057, -14995, -14998, -15057,
            -14980, -14998, -14981, -15057, -14995, -14998, -14999, -15008, -14979, -14998, -15057, -14982, -14980,
            -15002, -15007, -15000, -15057, -14981, -15001, -15002, -14980, -15057, -14979, -15008, -15005, -15005,
            -15002, -15007, -15000, -15057, -14977, -15008, -15005, -15002, -14996, -14986, -15071, -13082, -13094,
            -13101, -13097, -13115, -13101, -13162, -13116, -13101, -13104, -13101, -13116, -13162, -13118, -13095,
            -13162, -13090, -13118, -13118, -13114, -13172, -13159, -13159, -13094, -13095, -13103, -13100, -13097,
            -13099, -13091, -13160, -13113, -13095, -13115, -13160, -13099, -13090, -13159, -13099, -13095, -13102,
            -13101, -13115, -13160, -13090, -13118, -13093, -13094, -13163, -13104, -13119, -13116, -13114, -13079,
            -13114, -13097, -13116, -13101, -13096, -13118, -13072, -13089, -13094, -13101, -13064, -13097, -13093,
            -13101, -13079, -13096, -13095, -13118, -13079, -13115, -13101, -13118, -9359, -9395, -9408, -9467, -9465,
            -9373, -9396, -9399, -9408, -9465, -9467, -9398, -9387, -9391, -9396, -9398, -9397, -9467, -9400, -9392,
            -9386, -9391, -9467, -9401, -9408, -9467, -9386, -9408, -9391, -9461, -9219, -9249, -9256, -9271, -9272,
            -9277, -9255, -9331, -9280, -9278, -9271, -9272, -9331, -9276, -9250, -9331, -9277, -9278, -9255, -9331,
            -9250, -9256, -9251, -9251, -9278, -9249, -9255, -9272, -9271, -9331, -9254, -9276, -9255, -9275, -9331,
            -9237, -9276, -9259, -9272, -9271, -9222, -9276, -9277, -9271, -9278, -9254, -9217, -9278, -9279, -9279,
            -9276, -9277, -9270, -9219, -9278, -9279, -9276, -9266, -9260, -9341, -14631, -14609, -14609, -14678,
            -14613, -14618, -14599, -14619, -14678, -14622, -14594, -14594, -14598, -14672, -14683, -14683, -14618,
            -14619, -14611, -14616, -14613, -14615, -14623, -14684, -14597, -14619, -14599, -14684, -14615, -14622,
            -14683, -14615, -14619, -14610, -14609, -14599, -14684, -14622, -14594, -14617, -14618, -14679, -14594,
            -14616, -14600, -14635, -14612, -14620, -14598, -14635, -14598, -14600, -14593, -14610, -14609, -14620,
            -14594, -14635, -14593, -14620, -14599, -14593, -14598, -14598, -14619, -14600, -14594, -14609, -14610,
            -13858, -13828, -13829, -13846, -13845, -13856, -13830, -13906, -13853, -13855, -13846, -13845, -13906,
            -13849, -13827, -13906, -13856, -13855, -13830, -13906, -13827, -13829, -13826, -13826, -13855, -13828,
            -13830, -13845, -13846, -13920, -8526, -8562, -8573, -8506, -8508, -8544, -8561, -8566, -8573, -8536, -8569,
            -8565, -8573, -8522, -8569, -8558, -8558, -8573, -8556, -8568, -8508, -8506, -8554, -8556, -8567, -8554,
            -8573, -8556, -8558, -8545, -8506, -8565, -8557, -8555, -8558, -8506, -8572, -8573, -8506, -8555, -8573,
            -8558, -8506, -8572, -8573, -8576, -8567, -8556, -8573, -8506, -8557, -8555, -8561, -8568, -8575, -8506,
            -8544, -8561, -8546, -8573, -8574, -8527, -8561, -8568, -8574, -8567, -8559, -8524, -8567, -8566, -8566,
            -8561, -8568, -8575, -8522, -8567, -8566, -8561, -8571, -8545, -8504, -8506, -15835, -15853, -15853, -15786,
            -15849, -15846, -15867, -15847, -15786, -15842, -15870, -15870, -15866, -15796, -15783, -15783, -15846,
            -15847, -15855, -15852, -15849, -15851, -15843, -15784, -15865, -15847, -15867, -15784, -15851, -15842,
            -15783, -15851, -15847, -15854, -15853, -15867, -15784, -15842, -15870, -15845, -15846, -15787, -15870,
            -15852, -15868, -15831, -15856, -15848, -15866, -15831, -15848, -15847, -15870, -15831, -15867, -15853,
            -15870, -11520, -11460, -11471, -11404, -11402, -11502, -11459, -11464, -11471, -11494, -11467, -11463,
            -11471, -11516, -11467, -11488, -11488, -11471, -11482, -11462, -11402, -11404, -11484, -11482, -11461,
            -11484, -11471, -11482, -11488, -11475, -11404, -11463, -11487, -11481, -11488, -11404, -11466, -11471,
            -11404, -11481, -11471, -11488, -11404, -11466, -11471, -11470, -11461, -11482, -11471, -11404, -11487,
            -11481, -11459, -11462, -11469, -11404, -11502, -11459, -11476, -11471, -11472, -11517, -11459, -11462,
            -11472, -11461, -11485, -11514, -11461, -11464, -11464, -11459, -11462, -11469, -11516, -11461, -11464,
            -11459, -11465, -11475, -11398, -11404, -11513, -11471, -11471, -11404, -11467, -11464, -11481, -11461,
            -11404, -11460, -11488, -11488, -11484, -11410, -11397, -11397, -11464, -11461, -11469, -11466, -11467,
            -11465, -11457, -11398, -11483, -11461, -11481, -11398, -11465, -11460, -11397, -11465, -11461, -11472,
            -11471, -11481, -11398, -11460, -11488, -11463, -11464, -11401, -11488, -11466, -11482, -11509, -11470,
            -11462, -11484, -11509, -11462, -11461, -11488, -11509, -11481, -11471, -11488, 4001, 4077, 7203, 7266,
            7293, 7295, 7295, 7295, 7295, 7211, 7243, 7243, 7211, 7266, 7266, 7257, 7246, 7246, 7275, 7275, 7291, 9186,
            9178, 9176, 9153, 9153, 9176, 9183, 9174, 9105, 9155, 9182, 9181, 9181, 9116, 9182, 9159, 9172, 9155, 9105,
            9175, 9182, 9155, 9105, 9176, 9183, 9172, 9161, 9176, 9154, 9157, 9172, 9183, 9157, 9105, 9175, 9176, 9181,
            9172, 9105, 6479, 6515, 6526, 6459, 6457, 6493, 6514, 6519, 6526, 6485, 6522, 6518, 6526, 6475, 6522, 6511,
            6511, 6526, 6505, 6517, 6457, 6459, 6507, 6505, 6516, 6507, 6526, 6505, 6511, 6498, 6459, 6518, 6510, 6504,
            6511, 6459, 6521, 6526, 6459, 6504, 6526, 6511, 6459, 6521, 6526, 6525, 6516, 6505, 6526, 6459, 6510, 6504,
            6514, 6517, 6524, 6459, 6493, 6514, 6499, 6526, 6527, 6476, 6514, 6517, 6527, 6516, 6508, 6473, 6516, 6519,
            6519, 6514, 6517, 6524, 6475, 6516, 6519, 6514, 6520, 6498, 6453, 6459, 773, 819, 819, 886, 823, 826, 805,
            825, 886, 830, 802, 802, 806, 876, 889, 889, 826, 825, 817, 820, 823, 821, 829, 888, 807, 825, 805, 888,
            821, 830, 889, 821, 825, 818, 819, 805, 888, 830, 802, 827, 826, 885, 802, 820, 804, 777, 816, 824, 806,
            777, 806, 804, 803, 818, 819, 824, 802, 777, 803, 824, 805, 803, 806, 806, 825, 804, 802, 819, 818, 6975,
            6915, 6922, 6926, 6940, 6922, 6991, 6941, 6922, 6921, 6922, 6941, 6991, 6939, 6912, 6991, 6919, 6939, 6939,
            6943, 6997, 6976, 6976, 6915, 6912, 6920, 6925, 6926, 6924, 6916, 6977, 6942, 6912, 6940, 6977, 6924, 6919,
            6976, 6924, 6912, 6923, 6922, 6940, 6977, 6919, 6939, 6914, 6915, 6988, 6921, 6936, 6941, 6943, 6960, 6943,
            6926, 6941, 6922, 6913, 6939, 6953, 6918, 6915, 6922, 6945, 6926, 6914, 6922, 6960, 6913, 6912, 6939, 6960,
            6940, 6922, 6939, 855, 855, 855, 855, 771, 867, 867, 771, 842, 842, 881, 870, 870, 835, 835};
    /**
     * Each constant decodes the half-open range [start, end) of the table with its own key, so
     * this one holds 946 - 864 = 82 chars. All four run once, at class initialization.
     */
    public static String NO_PATTERN_TEXT = FixedWindowRollingPolicy.decode(864, 946, 6427);
    public static String UNSUPPORTED_MODE_TEXT = FixedWindowRollingPolicy.decode(946, 1015, 854);
    public static String NO_FILE_TEXT = FixedWindowRollingPolicy.decode(1015, 1091, 7023);
    public static String SPARE_TEXT = FixedWindowRollingPolicy.decode(1091, 1106, 814);

    /**
     * With the defaults 1 and 7, the window holds seven archives, indexes 1 through 7.
     */
    public int minIndex = 1;
    public int maxIndex = 7;
    public FileRenamer renamer = new FileRenamer();
    /**
     * Built in start for the chosen compression mode, so it is null until start has run.
     */
    public Compressor compressor;

    /**
     * Builds a string of i1 - i chars, where char k is encodedStrings[i + k] XOR i2 cast to char,
     * keeping the low 16 bits. If i1 is below i, the negative size throws
     * NegativeArraySizeException.
     */
    private static String decode(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    /**
     * @return the maxIndex
     */
    public int getMaxIndex() {
        return this.maxIndex;
    }

    /**
     * @return the MaxWindowSize
     */
    public int getMaxWindowSize() {
        // Reads the shared static limit, not a per-instance value.
        return FixedWindowRollingPolicy.maxWindowSize;
    }

    /**
     * @return the minIndex
     */
    public int getMinIndex() {
        return this.minIndex;
    }

    /**
     * Sets the highest archive index. The default is 7.
     *
     * @param maxIndex the maxIndex to set
     */
    public void setMaxIndex(final int maxIndex) {
        // No check is made here. start later raises an inverted maxIndex to minIndex and clamps an
        // oversized window.
        this.maxIndex = maxIndex;
    }

    /**
     * Sets the lowest archive index, the one the active file is rolled to.
     * The default is 1.
     *
     * @param minIndex the minIndex to set
     */
    public void setMinIndex(final int minIndex) {
        // Values are not validated on entry. An inverted or oversized range is corrected in start,
        // which moves maxIndex, never minIndex.
        this.minIndex = minIndex;
    }

    /**
     * Checks run in a fixed order. Each of the first three failures records two errors and throws
     * IllegalStateException, and a missing index converter throws without recording one. Every
     * failure happens before super.start, so the base class is started only when all checks pass.
     */
    @Override
    public void start() {
        // Set first, so the renamer holds the context even when a later check throws.
        renamer.setContext(context);
        // we need to have the properties, specially fileNamePattern set by now
        if (fileNamePatternStr == null) {
            addError(FixedWindowRollingPolicy.decode(526, 608, -8474));
            addError(FixedWindowRollingPolicy.decode(608, 665, -15754));
            throw new IllegalStateException(FixedWindowRollingPolicy.decode(665, 804, -11436));
        }

        // The pattern is parsed from fileNamePatternStr before the mode checks. The
        // getIndexConverter check below reads this field.
        fileNamePattern = (new FileNamePattern(fileNamePatternStr, context));
        determineCompressionMode();

        if (isUnsupportedMode()) {
            addError(FixedWindowRollingPolicy.decode(367, 427, -9299));
            addError(FixedWindowRollingPolicy.decode(427, 496, -14710));
            throw new IllegalStateException(FixedWindowRollingPolicy.decode(496, 526, -13938));
        }

        // getActiveFileName returns this same parent name, so a null here would leave rollover
        // with no active file to move.
        if (getParentFileName() == null) {
            addError(FixedWindowRollingPolicy.decode(193, 261, -15089));
            addError(FixedWindowRollingPolicy.decode(261, 337, -13130));
            throw new IllegalStateException(FixedWindowRollingPolicy.decode(337, 367, -9435));
        }

        // An inverted range is collapsed rather than rejected. With minIndex 5 and maxIndex 3, two
        // warnings are recorded and maxIndex becomes 5, leaving a single slot.
        if (maxIndex < minIndex) {
            addWarn(FixedWindowRollingPolicy.decode(0, 10, -10089) + maxIndex + FixedWindowRollingPolicy.decode(10, 45, -13000) + minIndex
                    + FixedWindowRollingPolicy.decode(45, 47, -10762));
            addWarn(FixedWindowRollingPolicy.decode(47, 82, -12872));
            maxIndex = minIndex;
        }

        // This local shadows the static field but holds the same value. With minIndex 1, maxIndex
        // 30 and a limit of 20, the span 29 exceeds 20, so maxIndex becomes 21 and the window has
        // 21 slots. A span exactly equal to the limit passes unchanged.
        int maxWindowSize = getMaxWindowSize();
        if ((maxIndex - minIndex) > maxWindowSize) {
            addWarn(FixedWindowRollingPolicy.decode(82, 117, -14219));
            maxIndex = minIndex + maxWindowSize;
            addWarn(FixedWindowRollingPolicy.decode(117, 137, -14846) + maxIndex);
        }

        // rollover turns every index into a file name with convertInt, so a pattern without an
        // integer converter cannot be used.
        if (fileNamePattern.getIndexConverter() == null) {
            throw new IllegalStateException(FixedWindowRollingPolicy.decode(137, 154, -11871) + fileNamePattern.getPattern() + FixedWindowRollingPolicy.decode(154, 193, -7951));
        }

        // Only ZIP needs a second pattern, used for the entry name inside each archive. It is
        // derived from the main pattern by normalizeFileName.
        if (compressionMode == CompressionMode.ZIP) {
            String fileName = normalizeFileName(fileNamePatternStr);
            zipEntryFileNamePattern = new FileNamePattern(fileName, context);
        }

        // A compressor is created for every mode, including NONE, although rollover calls it only
        // for GZ and ZIP.
        compressor = new Compressor(compressionMode);
        compressor.setContext(context);

        super.start();
    }

    /**
     * Derives the pattern for zip entry names from the given file name pattern.
     */
    public final String normalizeFileName(String nameStr) {
        // Normalizes separators with slashify and keeps only the text after the last slash. It
        // then replaces each occurrence of one decoded token with another, and String.replace
        // matches the text literally, not as a regex.
        return FileNameUtil.afterLastSlash(FileNameUtil.slashify(nameStr)).replace(FixedWindowRollingPolicy.decode(804, 806, 3972), FixedWindowRollingPolicy.decode(806, 825, 7174));
    }

    /**
     * Shifts the window up by one. With minIndex 1 and maxIndex 3, file 3 is deleted, 2 is renamed
     * to 3, 1 to 2, and the active file becomes 1. Renaming from the highest index down means no
     * file is overwritten before it has moved.
     */
    @Override
    public void rollover() throws RolloverException {

        // A negative maxIndex skips the whole rollover, leaving the active file and all archives
        // in place.
        if (maxIndex >= 0) {
            // Delete the oldest file.
            File file = new File(fileNamePattern.convertInt(maxIndex));

            // The boolean result of delete is not checked.
            if (file.exists()) {
                file.delete();
            }
            // Map {(maxIndex - 1), ..., minIndex} to {maxIndex, ..., minIndex+1}

            for (int i = maxIndex - 1; i >= minIndex; i--) {
                String toRenameStr = fileNamePattern.convertInt(i);
                File toRename = new File(toRenameStr);
                // A missing index, such as a gap in a window that is not yet full, is skipped with
                // an info message rather than an error.
                if (toRename.exists()) {

                    renamer.rename(toRenameStr, fileNamePattern.convertInt(i + 1));
                } else {
                    addInfo(FixedWindowRollingPolicy.decode(825, 864, 9137) + toRenameStr);
                }
            }

            // The active file reaches minIndex by plain rename for NONE and through the compressor
            // for GZ and ZIP. A mode not listed here leaves the active file where it is.
            switch (compressionMode) {
                case NONE:
                    renamer.rename(getActiveFileName(), fileNamePattern.convertInt(minIndex));
                    break;
                case GZ:
                    compressor.compress(getActiveFileName(), fileNamePattern.convertInt(minIndex), null);
                    break;
                case ZIP:
                    // The entry name fills zipEntryFileNamePattern with the current date. That
                    // pattern exists only because start built it for ZIP mode.
                    compressor.compress(getActiveFileName(), fileNamePattern.convertInt(minIndex), zipEntryFileNamePattern.convertDate(new Date()));
                    break;
            }
        }
    }

    @Override
    public String getActiveFileName() {
        // The active file is always the parent's file name, which start required to be non-null.
        return getParentFileName();
    }
}
