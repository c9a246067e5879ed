package unnamed;

/**
 * Calls onSubscribe with the upstream Disposable before downstream sees it, and onDispose when
 * downstream disposes while the stream still runs. A failing onSubscribe disposes the upstream and
 * ends the stream with that error.
 */
public final class DoOnLifecycleObserver<T> implements Observer2<T>, Disposable3 {

    public final Observer2<? super T> downstream;

    public final Consumer2<? super Disposable3> onSubscribe;

    public final Action onDispose;

    public Disposable3 upstream;

    public DoOnLifecycleObserver(Observer2<? super T> downstream, Consumer2<? super Disposable3> onSubscribe, Action onDispose) {
        this.downstream = downstream;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        try {
            onSubscribe.accept(d);
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            d.dispose();
            upstream = DisposableHelper2.DISPOSED;
            ErrorSubscriptions.error(e, downstream);
            return;
        }
        if (DisposableHelper2.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (upstream != DisposableHelper2.DISPOSED) {
            upstream = DisposableHelper2.DISPOSED;
            downstream.onError(e);
        } else {
            RxJavaPlugins2.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper2.DISPOSED) {
            upstream = DisposableHelper2.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        Disposable3 d = upstream;
        if (d != DisposableHelper2.DISPOSED) {
            upstream = DisposableHelper2.DISPOSED;
            try {
                onDispose.run();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
