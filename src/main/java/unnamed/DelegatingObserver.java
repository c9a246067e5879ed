package unnamed;

/**
 * Passes every signal on to the downstream observer and hides the upstream Disposable behind
 * itself, so the downstream can dispose but never reach the upstream's own type.
 */
public final class DelegatingObserver<T> implements Observer2<T>, Disposable3 {

    final Observer2<? super T> downstream;

    Disposable3 upstream;

    public DelegatingObserver(Observer2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        if (DisposableHelper2.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
