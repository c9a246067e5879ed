package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParsedRangeTest {

    /** A number is read; a missing key or a bad number both give the "unknown" marker. */
    @Test
    public void readsNumbersAndMarksMissingOrBadOnes() {
        Map<String, String> values = new HashMap<>();
        values.put("a", "120");
        values.put("b", "soon");
        assertEquals(120L, ParsedRange.parseLongValue(values, "a"));
        assertEquals(-9223372036854775807L, ParsedRange.parseLongValue(values, "b"));
        assertEquals(-9223372036854775807L, ParsedRange.parseLongValue(null, "a"));
    }

    /** A session without key status has no range; one without the durations has both unknown. */
    @Test
    public void sessionWithoutStatusHasNoRange() {
        assertNull(ParsedRange.parseTimeRange(() -> null));
        Pair<Long, Long> range = ParsedRange.parseTimeRange(HashMap::new);
        assertEquals(-9223372036854775807L, (long) range.first);
        assertEquals(-9223372036854775807L, (long) range.second);
    }
}
