package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReverseNaturalComparatorTest {

    /** Sorts descending; its reverse sorts ascending and reverses back to it. */
    @Test
    @SuppressWarnings("unchecked")
    public void sortsDescendingAndReversesToNaturalOrder() {
        List<Integer> values = new ArrayList<>(List.of(3, 9, 1));
        values.sort(ReverseNaturalComparator.INSTANCE);
        assertEquals(List.of(9, 3, 1), values);
        values.sort((java.util.Comparator) ReverseNaturalComparator.INSTANCE.reversed());
        assertEquals(List.of(1, 3, 9), values);
        assertEquals(ReverseNaturalComparator.INSTANCE, ReverseNaturalComparator.INSTANCE.reversed().reversed());
    }
}
