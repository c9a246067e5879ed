package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.Result;

import org.junit.Test;

/** The kit reads a decoded code's content: a link, an e-mail; other text is not taken for them. */
public class ResultParserTest {

    private static Result code(String text) {
        return new Result(text, null, new ResultPoint[] {new ResultPoint(12.7f, 30f)}, BarcodeFormat.QR_CODE);
    }

    @Test
    public void linkIsRead() {
        HmsScan scan = new UrlResultParser().parse(code("https://www.example.com/cgm"));
        assertEquals(HmsScan.URL_FORM, scan.getScanTypeForm());
        assertEquals(HmsScan.QRCODE_SCAN_TYPE, scan.getScanType());
        assertEquals("https://www.example.com/cgm", scan.getLinkUrl().getLinkValue());
        assertNull(new UrlResultParser().parse(code("glucose 5.6")));
        assertNull(new EmailParser().parse(code("https://www.example.com/cgm")));
    }

    @Test
    public void mailIsReadWithItsSubjectAndBodyDecoded() {
        HmsScan scan = new EmailParser().parse(code("mailto:care@example.com?subject=Hi&body=5.6%20mmol"));
        assertEquals(HmsScan.EMAIL_CONTENT_FORM, scan.getScanTypeForm());
        assertEquals("care@example.com", scan.getShowResult());
        assertEquals("Hi", scan.getEmailContent().getSubjectInfo());
        assertEquals("5.6 mmol", scan.getEmailContent().getBodyInfo());
    }
}
