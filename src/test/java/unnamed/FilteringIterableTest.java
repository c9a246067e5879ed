package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

import org.junit.Test;

public class FilteringIterableTest {

    /** Items that fail the test are skipped, not taken as the end; past the last match next() is refused. */
    @Test
    public void skipsRejectedItemsAndEndsAfterTheLastMatch() {
        List<Integer> tested = new ArrayList<>();
        FilteringIterable<Integer> high = new FilteringIterable<>(
                CollectionsKt.asSequence(Arrays.asList(5, 12, 6, 14, 7)), value -> {
                    tested.add(value);
                    return value > 10;
                });
        assertEquals(0, tested.size());

        Iterator<Integer> it = high.iterator();
        List<Integer> found = new ArrayList<>();
        while (it.hasNext()) {
            found.add(it.next());
        }

        assertEquals(Arrays.asList(12, 14), found);
        assertEquals(5, tested.size());
        assertFalse(it.hasNext());
        try {
            it.next();
            fail("no item left");
        } catch (NoSuchElementException expected) {
            // end reached
        }
    }
}
