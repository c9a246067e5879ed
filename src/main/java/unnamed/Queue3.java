package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The unbounded queue that the flat-map operators keep their finished results in until the drain
 * loop emits them: one thread offers at a time (the callers lock around offer), one thread polls.
 * capacityHint is the size the callers expect to need.
 */
public final class Queue3<T> implements SimpleQueue<T> {

    private final ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<>();

    public final int capacityHint;

    public Queue3(int capacityHint) {
        this.capacityHint = capacityHint;
    }

    @Override
    public boolean offer(T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        return items.offer(value);
    }

    @Override
    public boolean offer(T v1, T v2) {
        return offer(v1) && offer(v2);
    }

    @Override
    public T poll() {
        return items.poll();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void clear() {
        items.clear();
    }
}
