package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeRangeTest {

    /** A play range in seconds; an open end is unbounded; a malformed end or an end before the start is refused. */
    @Test
    public void parsesRangeAndRefusesBadEnds() throws Exception {
        TimeRange range = TimeRange.parse("npt=1.5-3");
        assertEquals(1500, range.startMs);
        assertEquals(1500, range.getDurationMs());
        assertTrue(TimeRange.parse("npt=2-").isUnbounded());
        assertThrows(ParserException.class, () -> TimeRange.parse("npt=1-2.5.1"));
        assertThrows(IllegalArgumentException.class, () -> TimeRange.parse("npt=3-1.5"));
    }
}
