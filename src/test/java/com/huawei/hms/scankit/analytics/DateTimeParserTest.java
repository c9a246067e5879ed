package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.ml.scan.HmsScan;
import org.junit.Test;

/** A calendar code's time text is read into the kit's event time. */
public class DateTimeParserTest {

    @Test
    public void utcDateTimeIsReadWithItsParts() {
        HmsScan.EventTime time = new HmsScan.EventTime();
        DateTimeParser.parse("20261216T143005Z", time);

        assertEquals(2026, time.year);
        assertEquals(12, time.month);
        assertEquals(16, time.day);
        assertEquals(14, time.hours);
        assertEquals(5, time.seconds);
        assertTrue(time.isUTCTime);
        assertEquals("20261216T143005Z", time.originalValue);
    }
}
