package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlagSetTest {

    /** Flags added and removed on conditions; a built builder and an index past the end are refused. */
    @Test
    public void buildsOnceAndRefusesIndexPastEnd() {
        FlagSet.Builder builder = new FlagSet.Builder().addValues(3, 7, 9).addIf(11, false).removeIf(7, true);
        FlagSet flags = builder.build();
        assertTrue(flags.contains(9));
        assertFalse(flags.contains(7));
        assertTrue(flags.containsAny(1, 3));
        assertEquals(2, flags.size());
        assertEquals(9, flags.keyAt(1));
        assertThrows(IndexOutOfBoundsException.class, () -> flags.keyAt(2));
        assertThrows(IllegalStateException.class, () -> builder.add(1));
        assertEquals(flags, new FlagSet.Builder().addAll(flags).build());
    }
}
