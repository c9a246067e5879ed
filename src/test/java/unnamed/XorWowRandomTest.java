package unnamed;

import static org.junit.Assert.assertEquals;

import kotlin.random.RandomKt;

import org.junit.Test;

public class XorWowRandomTest {

    /** Seeded like Kotlin's Random(seed), it gives the same numbers. */
    @Test
    public void seededSequenceMatchesKotlinsRandom() {
        XorWowRandom random = new XorWowRandom(2026, 2026 >> 31);
        kotlin.random.Random reference = RandomKt.Random(2026);
        for (int i = 0; i < 5; i++) {
            assertEquals(reference.nextInt(), random.nextInt());
        }
        assertEquals(reference.nextInt(100), random.nextInt(100));
    }

    /** An all-zero xorshift state would stay zero for ever: refused. */
    @Test(expected = IllegalArgumentException.class)
    public void allZeroStateIsRefused() {
        new XorWowRandom(0, 0, 0, 0, 0, 7);
    }
}
