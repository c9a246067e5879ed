package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream Disposable2. DISPOSED marks both cancellation and termination, so isDisposed
 * becomes true after any terminal signal.
 */
public final class CallbackCompletableObserver2 extends AtomicReference<Disposable2> implements CompletableObserver, Disposable2, SafeDisposable {
    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public boolean isFused() {
        return false;
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable error) {
        lazySet(DisposableHelper.DISPOSED);
        // No error handler exists here, so the wrapped error goes to the global plugin.
        RxJavaPlugins.onError(new WrappedThrowable(error));
    }
}
