package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import org.junit.Test;

/** The kit's EAN-8 writer: the check digit added, the same bars as ZXing's, drawn to size. */
public class Ean8WriterTest {

    @Test
    public void sevenDigitsGetTheirCheckDigitAndBars() throws Exception {
        Ean8Writer writer = new Ean8Writer();
        boolean[] modules = writer.encode("9638507");

        assertArrayEquals(new com.google.zxing.oned.EAN8Writer().encode("96385074"), modules);
        BitMatrix drawn = writer.encode("9638507", BarcodeFormat.EAN_8, 154, 20, null);
        assertEquals(154, drawn.getWidth());
        assertTrue(drawn.get(10, 19));

        assertThrows(IllegalArgumentException.class, () -> writer.encode("96385075"));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("96385O7"));
    }
}
