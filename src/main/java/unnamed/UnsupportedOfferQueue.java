/*
 * Abstract QueueSubscription base that also extends AtomicLong, so every instance carries its own
 * atomic long value without an extra field. Both offer overloads are final and always throw, so
 * subclasses cannot make offering work.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base class whose offer methods throw UnsupportedOperationException.
 *
 * @param <T> the value type
 */
public abstract class UnsupportedOfferQueue<T> extends AtomicLong implements QueueSubscription<T> {
    private static final long serialVersionUID = -6671519529404341862L;
    private static short[] $ = {3442, 3401, 3406, 3412, 3405, 3397, 3329, 3407, 3406, 3413, 3329, 3395, 3396, 3329,
            3394, 3392, 3405, 3405, 3396, 3397, 3328, 53, 14, 9, 19, 10, 2, 70, 8, 9, 18, 70, 4, 3, 70, 5, 7, 10, 10, 3,
            2, 71};

    // Decodes a string stored XOR-encoded in the array above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final boolean offer(T e) {
        // Each overload throws with its own message taken from the table.
        throw new UnsupportedOperationException($(21, 42, 102));
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException($(0, 21, 3361));
    }
}
