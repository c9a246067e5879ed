package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.PersistableBundle;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersistableBundlesTest {

    /** Each supported value lands under its key with its own type; null is kept as a null entry. */
    @Test
    public void keepsEachValueWithItsType() {
        PersistableBundle bundle = PersistableBundlesKt.bundleOf(new Pair<>("count", 3), new Pair<>("on", true),
                new Pair<>("tags", new String[]{"a", "b"}), new Pair<>("none", null));
        assertEquals(3, bundle.getInt("count"));
        assertTrue(bundle.getBoolean("on"));
        assertArrayEquals(new String[]{"a", "b"}, bundle.getStringArray("tags"));
        assertTrue(bundle.containsKey("none"));
        assertNull(bundle.getString("none"));
    }

    /** A type a PersistableBundle cannot hold, or an array of other than strings, is refused. */
    @Test
    public void refusesOtherTypes() {
        assertThrows(IllegalArgumentException.class, () -> PersistableBundlesKt.bundleOf(new Pair<>("f", 1.5f)));
        assertThrows(IllegalArgumentException.class, () -> PersistableBundlesKt.bundleOf(new Pair<>("o", new Object[]{"x"})));
    }
}
