/*
 * Searches a rectangular window of a BitMatrix for a set run flanked by unset runs, each close to
 * an expected module size, and confirms each hit with a vertical check through the same column.
 * Rows are visited outward from the window's middle, and each row is walked left to right by a
 * three-state run counter. The first confirmed sighting of a center is stored and reported to the
 * optional callback, and a later sighting near a stored center is merged with it and returned at
 * once. If the window is exhausted, the first stored center is returned, or NotFoundException is
 * thrown when none was stored.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.NotFoundException;
import com.huawei.hms.scankit.aiscan.common.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;

final class FinderPatternFinder {
    /**
     * Centers seen once, in the order found; find falls back to the first of them.
     */
    private final List<FinderPattern> possibleCenters;
    private final int startX;
    private final int startY;
    private final int width;
    private final int height;
    private final float moduleSize;
    /**
     * Scratch counts used by checkVertical, shared across calls and reset at the start of each
     * one.
     */
    private final int[] crossCheckStateCount;
    private final BitMatrix image;
    private final ResultPointCallback callback;

    public FinderPatternFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize, ResultPointCallback callback) {
        this.image = image;
        this.possibleCenters = new ArrayList<FinderPattern>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStateCount = new int[3];
        this.callback = callback;
    }

    public FinderPattern find() throws NotFoundException {
        int[] stateCount = new int[3];
        int maxJ = this.startX + this.width;
        int middleI = this.startY + this.height / 2;
        // With startY 10 and height 5, middleI is 12 and the rows are visited as 12, 11, 13, 10,
        // 14.
        for (int iGen = 0; iGen < this.height; ++iGen) {
            // Alternate rows below and above the middle row.
            int i = middleI + ((iGen & 1) == 0 ? (iGen + 1) / 2 : -((iGen + 1) / 2));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = this.startX;
            // Skips leading unset cells, so the counter starts on a set run and stateCount[0]
            // stays 0 for the first triple of the row.
            while (j < maxJ && !this.image.get(j, i)) {
                ++j;
            }
            FinderPattern center = this.scanRow(i, j, maxJ, stateCount);
            if (center != null) {
                return center;
            }
            // A triple still open at the window's right edge is tested here, with maxJ as its end
            // position.
            if (!this.matchesModuleSize(stateCount)) continue;
            center = this.checkCandidate(stateCount, i, maxJ);
            if (center == null) continue;
            return center;
        }
        if (!this.possibleCenters.isEmpty()) {
            return this.possibleCenters.get(0);
        }
        throw NotFoundException.getInstance();
    }

    /**
     * stateCount[0] counts the unset run before, [1] the set run and [2] the unset run after. A
     * set cell in state 2 completes the triple, which is then tested; if the test fails, the
     * trailing unset run becomes the leading one and the new set cell starts the next set run.
     */
    private FinderPattern scanRow(int i, int startJ, int maxJ, int[] stateCount) {
        int currentState = 0;
        int j = startJ;
        while (j < maxJ) {
            if (this.image.get(j, i)) {
                if (currentState == 1) {
                    int n = 1;
                    stateCount[n] = stateCount[n] + 1;
                } else if (currentState == 2) {
                    if (this.matchesModuleSize(stateCount)) {
                        FinderPattern possibleCenter = this.checkCandidate(stateCount, i, j);
                        if (possibleCenter != null) {
                            return possibleCenter;
                        }
                    }
                    stateCount[0] = stateCount[2];
                    stateCount[1] = 1;
                    stateCount[2] = 0;
                    currentState = 1;
                } else {
                    // The index ++currentState is evaluated first, so in state 0 a set cell moves
                    // the counter to state 1 and counts itself in stateCount[1].
                    stateCount[++currentState] = stateCount[currentState] + 1;
                }
            } else {
                // An unset cell directly after the set run switches the counter to state 2; in
                // state 0 an unset cell lengthens stateCount[0].
                if (currentState == 1) {
                    ++currentState;
                }
                stateCount[currentState] = stateCount[currentState] + 1;
            }
            ++j;
        }
        return null;
    }

    private boolean matchesModuleSize(int[] stateCount) {
        float moduleSize = this.moduleSize;
        // Each run must differ from moduleSize by less than three quarters of it; with moduleSize
        // 4, runs of 2 to 6 cells pass and runs of 1 or 7 fail.
        float maxVariance = 3.0f * moduleSize / 4.0f;
        for (int i = 0; i < 3; ++i) {
            if (Math.abs(moduleSize - stateCount[i]) < maxVariance) continue;
            return false;
        }
        return true;
    }

    /**
     * Returns a center only when it merges with one found earlier. A first sighting is stored and
     * reported, and null is returned so that the scan goes on.
     */
    private FinderPattern checkCandidate(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = FinderPatternFinder.computeCenter(stateCount, j);
        // Each vertical run may be at most three times as long as the horizontal set run.
        float centerI = this.checkVertical(i, (int)centerJ, stateCount[1] * 3, stateCountTotal);
        if (!Float.isNaN(centerI)) {
            // The module size estimate is the average of the three horizontal runs; runs of 3, 4
            // and 5 give 4.
            float estimatedModuleSize = (float)(stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            for (FinderPattern center : this.possibleCenters) {
                if (!center.approximatelyEquals(estimatedModuleSize, centerI, centerJ)) continue;
                return center.combine(centerI, centerJ, estimatedModuleSize);
            }
            FinderPattern point = new FinderPattern(centerJ, centerI, estimatedModuleSize);
            this.possibleCenters.add(point);
            if (this.callback != null) {
                this.callback.onPointFound(point);
            }
        }
        return null;
    }

    // Counts dark then light runs above and below startI in column centerJ.
    private float checkVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;
        int maxI = image.getHeight();
        int[] stateCount = this.crossCheckStateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            int n = 1;
            stateCount[n] = stateCount[n] + 1;
            --i;
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        // Unlike the set run, the unset run above may end at row 0 without failing.
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            int n = 0;
            stateCount[n] = stateCount[n] + 1;
            --i;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        // The lower half restarts just below startI and adds to the same set-run count.
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            int n = 1;
            stateCount[n] = stateCount[n] + 1;
            ++i;
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            int n = 2;
            stateCount[n] = stateCount[n] + 1;
            ++i;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        // The bounds are strict: with a horizontal total of 12, the vertical total must lie
        // between 5 and 35.
        if (stateCountTotal < 3 * originalStateCountTotal && 3 * stateCountTotal > originalStateCountTotal && this.matchesModuleSize(stateCount)) {
            // Here i is the first row past the lower unset run, so the center is measured back
            // from that end.
            return FinderPatternFinder.computeCenter(stateCount, i);
        }
        return Float.NaN;
    }

    private static float computeCenter(int[] stateCount, int end) {
        // Gives the middle of the set run, measured back from end, the first position past the
        // trailing unset run; runs 4, 4, 4 ending at 20 give 20 - 4 - 2 = 14.
        return (float)end - (float)stateCount[2] - (float)stateCount[1] / 2.0f;
    }
}
