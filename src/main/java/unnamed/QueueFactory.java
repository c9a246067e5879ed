package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Makes the queues of the listener and event helpers.
 */
public final class QueueFactory {
    private QueueFactory() {
    }

    /** A new, empty, unbounded first-in first-out queue (not thread-safe). */
    public static <E> Queue<E> newQueue() {
        return new ArrayDeque<>();
    }
}
