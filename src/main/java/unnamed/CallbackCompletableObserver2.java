/*
 * Acts as a completable observer with no callbacks of its own: it keeps the upstream handle so it
 * can be disposed, and treats completion as disposal. Any error goes to RxJavaPlugins2.onError,
 * wrapped in UnhandledErrorException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the upstream Disposable3. DISPOSED marks both cancellation and termination, so isDisposed
 * becomes true after any terminal signal.
 */
public final class CallbackCompletableObserver2 extends AtomicReference<Disposable3> implements CompletableObserver2, Disposable3, ErrorAwareDisposable {
    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public boolean hasCustomOnError() {
        return false;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        DisposableHelper2.set(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper2.DISPOSED;
    }

    @Override
    public void onComplete() {
        // Overwrites the upstream reference with DISPOSED without calling dispose on it, because
        // the source has already terminated.
        lazySet(DisposableHelper2.DISPOSED);
    }

    @Override
    public void onError(Throwable error) {
        lazySet(DisposableHelper2.DISPOSED);
        RxJavaPlugins2.onError(new UnhandledErrorException(error));
    }
}
