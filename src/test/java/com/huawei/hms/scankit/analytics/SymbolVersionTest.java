package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The Data Matrix encoder's cursor picks the smallest symbol version that holds the codewords. */
public class SymbolVersionTest {

    @Test
    public void smallestFittingVersionOfTheAllowedShapeIsChosen() {
        ByteInputCursor cursor = new ByteInputCursor("HELLO");
        cursor.ensureSegment(5);
        assertEquals(12, cursor.getCachedResult().getSymbolWidth());
        assertEquals(12, cursor.getCachedResult().getSymbolHeight());

        cursor.setMode(ScanMode.VERTICES);
        cursor.clearCachedResult();
        cursor.ensureSegment(5);
        assertEquals(18, cursor.getCachedResult().getSymbolWidth());
        assertEquals(8, cursor.getCachedResult().getSymbolHeight());

        cursor.setMode(ScanMode.DEFAULT);
        cursor.setTables(new Dimension2(20, 20), null);
        cursor.clearCachedResult();
        cursor.ensureSegment(5);
        assertEquals(20, cursor.getCachedResult().getSymbolWidth());

        assertThrows(IllegalArgumentException.class, () -> cursor.ensureSegment(1559));
        assertThrows(IllegalArgumentException.class, () -> new ByteInputCursor("\u4e2d"));
    }
}
