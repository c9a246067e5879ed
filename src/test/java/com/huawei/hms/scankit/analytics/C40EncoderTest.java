package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import org.junit.Test;

/** The kit's C40 step packs three characters into two codewords, as ZXing's own encoder does. */
public class C40EncoderTest {

    @Test
    public void upperCaseTextIsPackedInC40() {
        ByteInputCursor cursor = new ByteInputCursor("AIMAIMAIM");
        new C40Encoder().encode(cursor);

        assertEquals("\u005b\u000b\u005b\u000b\u005b\u000b\u00fe", cursor.getOutput().toString());
        // ZXing latches to C40 (230) and then writes the same codewords.
        assertEquals("\u00e6" + cursor.getOutput(), HighLevelEncoder.encodeHighLevel("AIMAIMAIM"));
    }

    @Test
    public void digitsAheadEndTheC40RunAndHandBackToAscii() {
        ByteInputCursor cursor = new ByteInputCursor("AIM1234567890");
        new C40Encoder().encode(cursor);

        assertEquals("\u005b\u000b\u00fe", cursor.getOutput().toString());
        assertEquals(3, cursor.position);
        assertEquals(0, cursor.getMark());
    }
}
