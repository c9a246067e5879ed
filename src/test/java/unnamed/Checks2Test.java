package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class Checks2Test {

    /** Good values pass through; a null key or value, a negative count and a failed state are refused. */
    @Test
    public void passesGoodValuesAndRefusesBadOnes() {
        assertEquals(0, Checks2.checkNonNegative(0, "count"));
        Checks2.requireNonNullPair("key", "value");
        assertThrows(NullPointerException.class, () -> Checks2.requireNonNullPair(null, "value"));
        assertThrows(NullPointerException.class, () -> Checks2.requireNonNullPair("key", null));
        assertThrows(IllegalArgumentException.class, () -> Checks2.checkNonNegativeLong(-1L, "size"));
        assertThrows(IllegalArgumentException.class, () -> Checks2.checkPositive(0, "size"));
        assertThrows(IllegalStateException.class, () -> Checks2.checkArgument(false));
    }
}
