/*
 * Flat-maps each rail of a parallel source. When subscribed, it wraps every downstream subscriber
 * in a FlatMapSubscriber built from mapper, delayError, maxConcurrency and prefetch. It then
 * subscribes the source with the wrapped array. The rail count is always the source's own.
 */
package unnamed;

public final class ParallelFlatMap<T, R> extends SourceGroup<R> {

    public final SourceGroup<T> source;
    public final FunctionAction<? super T, ? extends Publisher<? extends R>> mapper;
    public final boolean delayError;
    public final int maxConcurrency;
    public final int prefetch;

    public ParallelFlatMap(SourceGroup<T> source, FunctionAction<? super T, ? extends Publisher<? extends R>> mapper, boolean delayError, int maxConcurrency, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.delayError = delayError;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
    }

    @Override
    public int getParallelism() {
        return source.getParallelism();
    }

    @Override
    public void subscribeActual(Subscriber2<? super R>[] subscribers) {
        // If validate rejects the array, nothing is subscribed. Otherwise wrapper i feeds
        // subscribers[i], so each downstream rail keeps its position.
        if (!validate(subscribers)) {
            return;
        } else {
            int count = subscribers.length;
            Subscriber2[] mappedSubscribers = new Subscriber2[count];
            for (int i = 0; i < count; i++) {
                mappedSubscribers[i] = FlatMapSubscriber.create(subscribers[i], mapper, delayError, maxConcurrency, prefetch);
            }
            source.subscribeActual(mappedSubscribers);
        }
    }
}
