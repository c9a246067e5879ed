package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class StaticSeekMapTest {

    /** The one cue list shows from time 0 on; before 0 nothing; only entry 0 has a time. */
    @Test
    public void oneEntryFromTimeZero() {
        List<Cue> cues = List.of(new Cue.Builder().setText("Insert the sensor").build());
        StaticSeekMap map = new StaticSeekMap(cues);
        assertEquals(cues, map.getEntries(5_000_000L));
        assertTrue(map.getEntries(-1L).isEmpty());
        assertEquals(0, map.findIndex(-1L));
        assertEquals(-1, map.findIndex(0L));
        assertEquals(0L, map.getTimestamp(0));
        assertThrows(IllegalArgumentException.class, () -> map.getTimestamp(1));
    }
}
