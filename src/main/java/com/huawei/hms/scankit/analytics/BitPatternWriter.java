package com.huawei.hms.scankit.analytics;

/**
 * Writes run-length patterns of one-dimensional codes into a row of modules.
 */
final class BitPatternWriter {

    private BitPatternWriter() {
    }

    /**
     * Writes the runs of pattern from pos, alternating colour from startColor (true is a bar).
     *
     * @return the number of modules written
     */
    static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
        boolean color = startColor;
        int numAdded = 0;
        for (int len : pattern) {
            for (int j = 0; j < len; j++) {
                target[pos++] = color;
            }
            numAdded += len;
            color = !color;
        }
        return numAdded;
    }
}
