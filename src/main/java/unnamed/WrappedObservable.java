/*
 * Pass-through observable: subscribing hands the observer unchanged to the wrapped source, with no
 * behavior added.
 */
package unnamed;

public final class WrappedObservable<T> extends AbstractObservableUpstream<T, T> {
    public WrappedObservable(ObservableSource2<T> source) {
        super(source);
    }

    @Override // unnamed.UpstreamObservable
    public void subscribeActual(Observer2<? super T> observer) {
        this.source.subscribe(observer);
    }
}
