/*
 * Observable operator that subscribes to the source through a new DoOnLifecycleObserver for each
 * subscriber, handing it the downstream, the onSubscribe consumer and the onDispose action.
 */
package unnamed;

public final class ObservableDoOnLifecycle<T> extends AbstractObservableUpstream<T, T> {

    public final Consumer2<? super Disposable3> onSubscribe;
    public final Action onDispose;

    public ObservableDoOnLifecycle(
            Observable2<T> source, Consumer2<? super Disposable3> onSubscribe, Action onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        // Each subscribe call builds its own wrapper, so no state is shared between subscriptions.
        source.subscribe(new DoOnLifecycleObserver<T>(observer, onSubscribe, onDispose));
    }

}
