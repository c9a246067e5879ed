package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;

import org.junit.Test;

public class BooleanArrayIteratorTest {

    /** Walks the array; a step past the end is refused and leaves the iterator at the end. */
    @Test
    public void walksArrayAndRefusesStepPastEnd() {
        BooleanArrayIterator flags = new BooleanArrayIterator(new boolean[] {true, false});
        assertTrue(flags.nextBoolean());
        assertFalse(flags.nextBoolean());
        assertFalse(flags.hasNext());
        assertThrows(NoSuchElementException.class, flags::nextBoolean);
        assertEquals(2, flags.index);
    }
}
