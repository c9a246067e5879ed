package com.huawei.hms.scankit.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.huawei.hms.scankit.analytics.ByteInputCursor;

import org.junit.Test;

/** The kit's Data Matrix X12 step packs three characters into two codewords, as ZXing's own encoder does. */
public class X12StepTest {

    @Test
    public void x12TextIsPackedAsZXingDoes() {
        ByteInputCursor cursor = new ByteInputCursor("ABC>ABC123>AB");
        cursor.appendChar('\u00ee'); // the latch to X12 that the encoder writes first
        new X12Encoder().encode(cursor);

        // Four triplets, then the last letter is handed back to ASCII ('B' + 1), as in ZXing's encoding.
        assertEquals(12, cursor.position);
        assertEquals(HighLevelEncoder.encodeHighLevel("ABC>ABC123>AB"), cursor.getOutput() + "C");
    }

    @Test
    public void lowerCaseIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new X12Encoder().encodeChar('a', new StringBuilder()));
    }
}
