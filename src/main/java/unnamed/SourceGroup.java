package unnamed;

/**
 * A group of parallel sources, one rail each: subscribeAll hands rail i to subscribers[i]; size
 * tells how many rails the group has (the callers pass exactly that many subscribers).
 */
public abstract class SourceGroup<T> {

    public abstract int size();

    public abstract void subscribeAll(Subscriber2<? super T>[] subscribers);
}
