package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SrtParserTest {

    /** A two-cue SubRip file: times, tags stripped, gap between cues, {\an8} placing the cue at the top. */
    @Test
    public void decodesCuesTimesAndAlignmentTag() {
        String srt = "1\r\n00:00:01,000 --> 00:00:02,500\r\nHello <b>there</b>\r\n\r\n"
                + "not a number\r\n"
                + "2\n00:00:03,000 --> 00:00:04,000\n{\\an8}Top line\nsecond\n";
        byte[] bytes = srt.getBytes(StandardCharsets.UTF_8);
        TrackIndex subtitle = new SrtParser().decode(bytes, bytes.length, false);

        assertEquals(4, subtitle.getCount());
        assertEquals(1_000_000L, subtitle.getTimestamp(0));
        assertEquals(2_500_000L, subtitle.getTimestamp(1));
        assertEquals(4_000_000L, subtitle.getTimestamp(3));
        assertEquals("Hello there", subtitle.getEntries(1_500_000L).get(0).text.toString());
        assertTrue(subtitle.getEntries(2_700_000L).isEmpty());

        Cue top = subtitle.getEntries(3_500_000L).get(0);
        assertEquals("Top line\nsecond", top.text.toString());
        assertEquals(Cue.ANCHOR_TYPE_START, top.lineAnchor);
        assertEquals(Cue.ANCHOR_TYPE_MIDDLE, top.positionAnchor);
        assertEquals(0.08f, top.line, 0f);
        assertEquals(2, subtitle.findIndex(2_600_000L));
    }
}
