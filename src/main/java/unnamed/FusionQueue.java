package unnamed;

/**
 * Base of the fuseable sources whose queue is filled only by themselves: offer must never be
 * called by the consumer.
 */
public abstract class FusionQueue<T> implements QueueDisposable<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
