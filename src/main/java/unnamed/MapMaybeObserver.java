package unnamed;

/**
 * Maps a Maybe's success value with the mapper before passing it on; a mapper failure or a null
 * result ends the stream with an error instead.
 */
public final class MapMaybeObserver<T, R> implements MaybeObserver<T>, Disposable3 {

    public final MaybeObserver<? super R> downstream;

    public final FunctionAction<? super T, ? extends R> mapper;

    public Disposable3 upstream;

    public MapMaybeObserver(MaybeObserver<? super R> downstream, FunctionAction<? super T, ? extends R> mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void dispose() {
        Disposable3 d = upstream;
        upstream = DisposableHelper2.DISPOSED;
        d.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        if (DisposableHelper2.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        R v;
        try {
            v = NullChecks.requireNonNull(mapper.apply(value), "The mapper returned a null item");
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            downstream.onError(ex);
            return;
        }
        downstream.onSuccess(v);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
