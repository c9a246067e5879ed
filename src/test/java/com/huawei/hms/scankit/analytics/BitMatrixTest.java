package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The kit's bit matrix: a region set and the matrix turned half round, row by row. */
public class BitMatrixTest {

    @Test
    public void regionSurvivesTurningHalfRound() {
        BitMatrix matrix = new BitMatrix(35, 3);
        matrix.setRegion(0, 0, 2, 1);
        matrix.rotate180();

        assertTrue(matrix.get(34, 2));
        assertTrue(matrix.get(33, 2));
        assertFalse(matrix.get(0, 0));
        assertFalse(matrix.get(32, 2));
        assertFalse(matrix.get(40, 5));
        assertEquals(2, matrix.toText("X", ".").replace(".", "").trim().length());
        assertThrows(IllegalArgumentException.class, () -> matrix.setRegion(30, 0, 6, 1));
    }
}
