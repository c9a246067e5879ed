/*
 * A parallel source that subscribes each subscriber to the publisher at the same index;
 * parallelism is the number of publishers.
 */
package unnamed;

public final class MultiSource<T> extends SourceGroup<T> {

    public final Publisher<T>[] sources;

    public MultiSource(Publisher<T>[] sources) {
        this.sources = sources;
    }

    @Override
    public int getParallelism() {
        return sources.length;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T>[] subscribers) {
        if(!validate(subscribers)) {

            return;
        }

        int n = subscribers.length;
        for (int i = 0; i < n; i++) {

            // Subscriber i receives only sources[i].
            sources[i].subscribe(subscribers[i]);
        }
    }
}
