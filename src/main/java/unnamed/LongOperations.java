/*
 * Contract for operations on long values: bitwise combinations, negation, min and max, iteration,
 * plus size and emptiness queries; NONE holds -1.
 */
package unnamed;

import kotlin.collections.LongIterator;

public interface LongOperations {
    public static final int NONE = -1;

    long xor(long a, long b);

    LongIterator iterator(long a);

    long and(long a, long b);

    long or(long a, long b);

    long negate(long a);

    long max(long a, long b);

    long complement(long a);

    long size();

    boolean isEmpty();

    long min(long a, long b);
}
