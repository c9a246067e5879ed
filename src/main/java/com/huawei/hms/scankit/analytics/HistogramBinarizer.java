/*
 * Turns a grayscale ImageSource2 into black bits using one global threshold found from a 32-bin
 * luminance histogram. estimateThreshold locates the tallest bin, a second peak weighted by
 * squared distance and the valley between them, and returns that valley scaled back to luminance,
 * throwing NotFoundException when the peaks are too close. getBlackRow builds the histogram from
 * one row and sharpens each pixel before comparing, while getBlackMatrix samples four inner rows
 * and thresholds every pixel into packed 32-bit words, also updating ScanSettings2.lowContrast.
 * Both reuse the instance's buffer and histogram after prepareBuffers resets them.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.scankit.aiscan.common.ImageSource2;
import com.huawei.hms.scankit.aiscan.common.NotFoundException;

public class HistogramBinarizer extends com.huawei.hms.scankit.analytics.Binarizer {
    private static int lastLength = -1;

    /**
     * Row buffer reused across calls; it only grows, so its length can exceed the current width.
     */
    private byte[] buffer;

    /**
     * 32 bins of 8 luminance levels each (value >> 3), cleared by prepareBuffers and shared by all
     * calls on this instance, so those calls must not overlap.
     */
    private final int[] histogram;

    private static final byte[] EMPTY_BYTES = new byte[0];

    public HistogramBinarizer(ImageSource2 source) {
        super(source);
        this.buffer = EMPTY_BYTES;
        this.histogram = new int[32];
    }

    private static int estimateThreshold(int[] histogram, boolean history)
            throws NotFoundException {
        int maxVal = 0;
        int second = 0;
        int maxPos = 0;
        int length = histogram.length;
        // Both maxVal and second end up holding the tallest bin's count; maxPos keeps the first
        // bin reaching it because the test is strict.
        for (int x = 0; x < length; x++) {
            if (histogram[x] > maxVal) {
                maxVal = histogram[x];
                maxPos = x;
            }
            if (histogram[x] > second) {
                second = histogram[x];
            }
        }
        int result = 0;
        int max = 0;
        int right;
        // The second peak maximises count times squared distance from the first, so far bins win:
        // with maxPos 5, bin 25 holding 10 scores 4000 while bin 7 holding 100 scores 400.
        for (right = 0; right < length; right++) {
            int distance = right - maxPos;
            int value = histogram[right] * distance * distance;
            if (value > max) {
                result = right;
                max = value;
            }
        }
        // Swaps so maxPos is the lower bin and result the higher.
        if (maxPos > result) {
            right = maxPos;
            maxPos = result;
            result = right;
        }
        int diff = result - maxPos;
        // With 32 bins, peaks 2 or fewer bins apart (length / 16 = 2) leave no usable contrast and
        // throw NotFoundException.
        if (diff <= length / 16) {
            throw NotFoundException.getInstance();
        }
        // search the valley between the two peaks
        int min = -1;
        int left = result - 1;
        right = left;
        // Each bin strictly between the peaks is scored by its squared distance from the lower
        // peak, its distance from the upper one and how far its count falls below the tallest; the
        // best score picks the threshold bin, and right stays result - 1 if none is scored.
        while (left > maxPos) {
            int value =
                    (left - maxPos) * (left - maxPos) * (result - left) * (second - histogram[left]);
            if (value > min) {
                min = value;
                right = left;
            }
            left--;
        }
        // Only getBlackMatrix passes true; lowContrast becomes true when the valley bin is below
        // 10, its score below 100000 and the peaks under 10 bins apart.
        if (history) {
            ScanSettings2.lowContrast = right < 10 && min < 100000 && diff < 10;
        }
        // Converts the bin back to luminance: bin 12 gives threshold 96.
        return right << 3;
    }

    private void prepareBuffers(int length) {
        if (this.buffer.length < length) {
            this.buffer = new byte[length];
        }
        for (int x = 0; x < 32; x++) {
            this.histogram[x] = 0;
        }
    }

    @Override
    public com.huawei.hms.scankit.analytics.Binarizer createBinarizer(ImageSource2 source) {
        return new HistogramBinarizer(source);
    }

    @Override
    public BitRow getBlackRow(int y, BitRow bitArray) throws NotFoundException {
        ImageSource2 matrix = getSource();
        int width = matrix.getWidth();
        // A caller's BitRow is cleared and reused when wide enough, otherwise replaced, so callers
        // must use the returned row.
        if (bitArray == null || bitArray.getSize() < width) {
            bitArray = new BitRow(width);
        } else {
            bitArray.clear();
        }
        prepareBuffers(width);
        byte[] localBuffer = matrix.getRow(y, this.buffer);
        int[] localHistogram = this.histogram;
        for (int x = 0; x < width; x++) {
            localHistogram[(localBuffer[x] & 0xff) >> 3]++;
        }
        int blackPoint =
                estimateThreshold(localHistogram, false);
        // Rows narrower than 3 pixels compare raw luminance; wider rows compare a sharpened value.
        if (width < 3) {
            for (int x = 0; x < width; x++) {
                if ((localBuffer[x] & 0xff) < blackPoint) {
                    bitArray.set(x);
                }
            }
        } else {
            int left = localBuffer[0] & 0xff;
            int center = localBuffer[1] & 0xff;
            for (int x = 1; x < width - 1; x++) {
                int right = localBuffer[x + 1] & 0xff;
                // The sharpened value is (4 * center - left - right) / 2: a flat 100 stays 100,
                // while 80 between two 120s becomes 40 and reads darker. Pixels 0 and width - 1
                // are never set in this branch.
                if ((center * 4 - left - right) / 2 < blackPoint) {
                    bitArray.set(x);
                }
                left = center;
                center = right;
            }
        }
        return bitArray;
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        ImageSource2 matrix = getSource();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        prepareBuffers(width);
        int[] localHistogram = this.histogram;
        // Samples rows height * y / 5 for y = 1..4, e.g. 100, 200, 300 and 400 for height 500, and
        // only columns width / 5 up to 4 * width / 5, so borders do not sway the threshold.
        for (int y = 1; y < 5; y++) {
            int row = height * y / 5;
            byte[] localBuffer = matrix.getRow(row, this.buffer);
            int right = width * 4 / 5;
            for (int x = width / 5; x < right; x++) {
                localHistogram[(localBuffer[x] & 0xff) >> 3]++;
            }
        }
        int blackPoint =
                estimateThreshold(localHistogram, true);
        // The whole image is read as one array with stride width, pixel (x, y) at y * width + x.
        byte[] localBuffer = matrix.getMatrix();
        // each row is packed into 32-bit words
        int rowSize = (width + 31) / 32;
        int[] bits = new int[rowSize * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                if ((localBuffer[offset + x] & 0xff) < blackPoint) {
                    // Pixel x lands in word x >> 5, bit x & 31: with width 100 each row has 4
                    // words, and x = 70 sets bit 6 of word 2.
                    bits[y * rowSize + (x >> 5)] |= 1 << (x & 0x1f);
                }
            }
        }
        return new BitMatrix(width, height, rowSize, bits);
    }

}
