/*
 * Applies a flat-map on each parallel rail. Every downstream subscriber is wrapped in a
 * FlatMapSubscriber that carries mapper and prefetch, and the source is subscribed with those
 * wrappers, so the rail count stays the source's.
 */
package unnamed;

public final class FlatMapOperator3<T, R> extends SourceGroup<R> {

    public final SourceGroup<T> source;
    public final FunctionAction<? super T, ? extends Iterable<? extends R>> mapper;
    public final int prefetch;

    public FlatMapOperator3(SourceGroup<T> source, FunctionAction<? super T, ? extends Iterable<? extends R>> mapper,
                                int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
    }

    @Override
    public int getParallelism() {
        return source.getParallelism();
    }

    @Override
    public void subscribeActual(Subscriber2<? super R>[] subscribers) {
        // When validate rejects the array, the source is never subscribed.
        if (!validate(subscribers)) {
            return;
        }

        int n = subscribers.length;

        @SuppressWarnings("unchecked")
        Subscriber2<T>[] parents = new Subscriber2[n];

        for (int i = 0; i < n; i++) {
            // Wrapper i feeds subscriber i, so each rail keeps its position.
            parents[i] = FlatMapSubscriber.create(subscribers[i], mapper, prefetch);
        }

        source.subscribeActual(parents);
    }

}
