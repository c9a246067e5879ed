/*
 * Stand-in for Kotlin's random-bit helpers (kotlin.random.RandomKt) under the name RandomBits:
 * takeUpperBits.
 */
package unnamed;

public final class RandomBits {
    private RandomBits() {
    }

    /** The upper bitCount bits of value, as a non-negative int (0 when bitCount is 0). */
    public static int takeUpperBits(int value, int bitCount) {
        return kotlin.random.RandomKt.takeUpperBits(value, bitCount);
    }
}
