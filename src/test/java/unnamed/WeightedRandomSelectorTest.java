package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeightedRandomSelectorTest {

    /** The pick stays among the lowest priority and is kept; a block moves to the next priority until it ends. */
    @Test
    public void blockedPriorityFallsBackUntilExpiry() {
        WeightedCandidate a = new WeightedCandidate("a", 1, 1);
        WeightedCandidate b = new WeightedCandidate("b", 1, 3);
        WeightedCandidate c = new WeightedCandidate("c", 2, 1);
        List<WeightedCandidate> all = Arrays.asList(c, a, b);
        WeightedRandomSelector selector = new WeightedRandomSelector(new Random(7));
        WeightedCandidate first = selector.select(new ArrayList<>(all));
        assertEquals(1, first.priority);
        assertSame(first, selector.select(new ArrayList<>(all)));
        assertEquals(2, selector.countAvailable(all));

        selector.block(first, 1000);
        assertSame(c, selector.select(new ArrayList<>(all)));
        assertEquals(1, selector.countAvailable(all));
        selector.block(c, 500);
        assertNull(selector.select(new ArrayList<>(all)));

        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS);
        assertNotSame(c, selector.select(new ArrayList<>(all)));
    }
}
