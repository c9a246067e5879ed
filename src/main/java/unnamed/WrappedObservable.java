package unnamed;

/**
 * Adds no behaviour: every observer is handed directly to the source.
 */
public final class WrappedObservable<T> extends UpstreamObservable<T, T> {
    public WrappedObservable(SubscribableSource<T> source) {
        super(source);
    }

    @Override // unnamed.UpstreamObservable
    public void subscribeActual(ValueObserver<? super T> observer) {
        this.source.subscribeTo(observer);
    }
}
