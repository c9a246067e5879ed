package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.huawei.hms.scankit.aiscan.common.NotFoundException;
import org.junit.Test;

/** A five-digit EAN add-on (a price) is read from a row of bars; a wrong parity mix is refused. */
public class FiveDigitSupplementDecoderTest {

    // After a quiet zone and the guard (bar 1, space 1, bar 2): 5 (G), 2 (L), 4 (G), 9 (L), 5 (L),
    // each digit as space/bar runs, with space 1, bar 1 between digits. The check digit of
    // 52495 is 1, whose parity mix is G L G L L.
    private static final int[][] PRICE_RUNS = {{1, 3, 2, 1}, {2, 1, 2, 2}, {2, 3, 1, 1}, {3, 1, 1, 2}, {1, 2, 3, 1}};

    @Test
    public void priceAddOnIsRead() throws NotFoundException {
        assertEquals("52495", new FiveDigitSupplementDecoder().decodeRow(0, row(PRICE_RUNS), new int[] {5, 9}).getText());

        int[][] wrongParity = PRICE_RUNS.clone();
        wrongParity[0] = new int[] {1, 2, 3, 1};
        assertThrows(NotFoundException.class,
            () -> new FiveDigitSupplementDecoder().decodeRow(0, row(wrongParity), new int[] {5, 9}));
    }

    private static BitRow row(int[][] digits) {
        BitMatrix line = new BitMatrix(80, 1);
        line.setRegion(5, 0, 1, 1);
        line.setRegion(7, 0, 2, 1);
        int x = 9;
        for (int d = 0; d < digits.length; d++) {
            if (d > 0) {
                line.setRegion(x + 1, 0, 1, 1);
                x += 2;
            }
            boolean bar = false;
            for (int run : digits[d]) {
                if (bar) {
                    line.setRegion(x, 0, run, 1);
                }
                x += run;
                bar = !bar;
            }
        }
        return line.getRow(0, null);
    }
}
