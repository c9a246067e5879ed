package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.scankit.aiscan.common.ImageSource2;
import com.huawei.hms.scankit.aiscan.common.NotFoundException;
import java.util.Arrays;
import org.junit.Test;

/** Dark pixels of a two-tone image come out black; two tones too close have no threshold. */
public class HistogramBinarizerTest {

    @Test
    public void darkHalfIsBlackAndLowContrastImageIsRefused() throws NotFoundException {
        byte[] pixels = new byte[20 * 10];
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 20; x++) {
                pixels[y * 20 + x] = (byte) (x < 10 ? 20 : 230);
            }
        }
        BitMatrix black = new HistogramBinarizer(new Image(20, 10, pixels)).getBlackMatrix();
        assertTrue(black.get(3, 5));
        assertFalse(black.get(15, 5));

        BitRow row = new HistogramBinarizer(new Image(20, 10, pixels)).getBlackRow(2, null);
        assertEquals(20, row.getSize());
        assertTrue(row.get(5));
        assertFalse(row.get(14));

        byte[] faint = new byte[20 * 10];
        for (int i = 0; i < faint.length; i++) {
            faint[i] = (byte) (i % 20 < 10 ? 120 : 130);
        }
        assertThrows(NotFoundException.class, () -> new HistogramBinarizer(new Image(20, 10, faint)).getBlackMatrix());
    }

    /** A picture held in memory. */
    private static final class Image extends ImageSource2 {
        private final byte[] pixels;

        Image(int width, int height, byte[] pixels) {
            super(width, height);
            this.pixels = pixels;
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            return Arrays.copyOfRange(pixels, y * getWidth(), (y + 1) * getWidth());
        }

        @Override
        public byte[] getMatrix() {
            return pixels;
        }
    }
}
