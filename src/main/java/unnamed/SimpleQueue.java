package unnamed;

/**
 * The queue that fused operators share: offer, poll, isEmpty and clear, without the java.util
 * Queue surface. poll returns null when the queue is empty.
 */
public interface SimpleQueue<T> {

    boolean offer(T value);

    boolean offer(T v1, T v2);

    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
