package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A bounded queue for one producer thread and one consumer thread: a ring of at least capacity
 * slots (rounded up to a power of two); offer returns false when the ring is full.
 */
public final class SpscArrayQueue<T> implements SimpleQueue<T> {

    final AtomicReferenceArray<T> buffer;

    final int mask;

    final AtomicLong producerIndex = new AtomicLong();

    final AtomicLong consumerIndex = new AtomicLong();

    public SpscArrayQueue(int capacity) {
        int size = Integer.highestOneBit(Math.max(1, capacity) - 1) << 1;
        if (size == 0) {
            size = 1;
        }
        this.buffer = new AtomicReferenceArray<>(size);
        this.mask = size - 1;
    }

    @Override
    public boolean offer(T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        long index = producerIndex.get();
        int offset = (int) index & mask;
        if (buffer.get(offset) != null) {
            return false;
        }
        buffer.lazySet(offset, value);
        producerIndex.lazySet(index + 1);
        return true;
    }

    @Override
    public boolean offer(T v1, T v2) {
        return offer(v1) && offer(v2);
    }

    @Override
    public T poll() {
        long index = consumerIndex.get();
        int offset = (int) index & mask;
        T value = buffer.get(offset);
        if (value == null) {
            return null;
        }
        consumerIndex.lazySet(index + 1);
        buffer.lazySet(offset, null);
        return value;
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) {
            // drop everything
        }
    }
}
