package unnamed;

/**
 * A group of parallel sources ("rails"): subscribeActual hands rail i to subscribers[i];
 * getParallelism tells how many rails the group has, and the callers pass exactly that many
 * subscribers (validate checks it).
 */
public abstract class SourceGroup<T> {

    public abstract int getParallelism();

    public abstract void subscribeActual(Subscriber2<? super T>[] subscribers);

    /**
     * True when there is one subscriber per rail; otherwise every subscriber gets an
     * IllegalArgumentException and false is returned.
     */
    public final boolean validate(Subscriber2<?>[] subscribers) {
        int p = getParallelism();
        if (subscribers.length != p) {
            Throwable iae = new IllegalArgumentException("parallelism = " + p + ", subscribers = " + subscribers.length);
            for (Subscriber2<?> s : subscribers) {
                EmptySubscription.error(iae, s);
            }
            return false;
        }
        return true;
    }
}
