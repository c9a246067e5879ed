package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebvttDecoderTest {

    /** An SSA script: play size, a bold red style, two overlapping dialogue lines, one with overrides. */
    @Test
    public void decodesStyledDialogueWithTimesAndOverrides() {
        String ssa = "[Script Info]\nPlayResX: 384\nPlayResY: 288\n\n"
                + "[V4+ Styles]\nFormat: Name, Fontsize, PrimaryColour, Bold, Alignment\n"
                + "Style: Red,28.8,&H000000FF,-1,2\n\n"
                + "[Events]\nFormat: Layer, Start, End, Style, Text\n"
                + "Dialogue: 0,0:00:01.00,0:00:03.50,Red,Hello, world\n"
                + "Dialogue: 0,0:00:02.00,0:00:04.00,Other,{\\an7\\pos(192,144)}Top\\Nleft\n"
                + "Dialogue: 0,bad,0:00:05.00,Red,dropped\n";
        byte[] bytes = ssa.getBytes(StandardCharsets.UTF_8);
        TrackIndex subtitle = new WebvttDecoder().decode(bytes, bytes.length, false);

        assertEquals(4, subtitle.getCount());
        assertEquals(1_000_000L, subtitle.getTimestamp(0));
        assertEquals(3_500_000L, subtitle.getTimestamp(2));
        assertTrue(subtitle.getEntries(500_000L).isEmpty());

        Cue hello = subtitle.getEntries(1_500_000L).get(0);
        assertEquals("Hello, world", hello.text.toString());
        Spanned spans = (Spanned) hello.text;
        assertEquals(Color.RED, spans.getSpans(0, spans.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(1, spans.getSpans(0, spans.length(), StyleSpan.class)[0].getStyle());
        assertEquals(0.1f, hello.textSize, 1e-6f);
        assertEquals(Layout.Alignment.ALIGN_CENTER, hello.textAlignment);
        assertEquals(0.95f, hello.line, 0f);

        assertEquals(2, subtitle.getEntries(2_500_000L).size());
        Cue top = subtitle.getEntries(3_700_000L).get(0);
        assertEquals("Top\nleft", top.text.toString());
        assertEquals(Layout.Alignment.ALIGN_NORMAL, top.textAlignment);
        assertEquals(0.5f, top.position, 0f);
        assertEquals(0.5f, top.line, 0f);
        assertEquals(Cue.ANCHOR_TYPE_START, top.lineAnchor);
    }

    /** Cues without a line are stacked from the bottom in start order; placed cues stay as they are. */
    @Test
    public void timedCueListStacksUnplacedCuesByStart() {
        Cue placed = new Cue.Builder().setText("placed").setLine(0.1f, 0).build();
        TimedCueList list = new TimedCueList(java.util.Arrays.asList(
                new TimedCue(new Cue("late"), 2_000_000L, 5_000_000L),
                new TimedCue(new Cue("early"), 1_000_000L, 4_000_000L),
                new TimedCue(placed, 0L, 3_000_000L)));

        java.util.List<Cue> shown = list.getEntries(2_500_000L);
        assertEquals(3, shown.size());
        assertEquals(placed, shown.get(0));
        assertEquals("early", shown.get(1).text.toString());
        assertEquals(-1f, shown.get(1).line, 0f);
        assertEquals("late", shown.get(2).text.toString());
        assertEquals(-2f, shown.get(2).line, 0f);
        assertTrue(list.getEntries(5_000_000L).isEmpty());
    }
}
