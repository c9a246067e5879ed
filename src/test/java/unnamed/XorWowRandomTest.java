package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class XorWowRandomTest {

    /** Seeded as Kotlin seeds its Random(seed), it gives Kotlin's numbers; an all-zero state is refused. */
    @Test
    public void matchesKotlinSeededRandomAndRefusesZeroState() {
        XorWowRandom random = new XorWowRandom(42, 42 >> 31);
        kotlin.random.Random expected = kotlin.random.RandomKt.Random(42);
        for (int i = 0; i < 5; i++) {
            assertEquals(expected.nextInt(), random.nextInt());
        }
        assertEquals(expected.nextInt(100), random.nextInt(100));
        assertThrows(IllegalArgumentException.class, () -> new XorWowRandom(0, 0, 0, 0, 0, 0));
    }
}
