/*
 * Bridges a completable source to callbacks: onSubscribe hands the upstream Disposable3 to
 * DisposableHelper2.setOnce against this AtomicReference, and onComplete or onError runs the
 * matching callback, sends any non-fatal exception it throws to RxJavaPlugins2, then stores
 * DISPOSED so isDisposed reports true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Completable observer that runs an action on completion and hands errors to a consumer.
 * Without its own consumer, errors are reported to the global error handler.
 */
public final class CallbackCompletableObserver
extends AtomicReference<Disposable3>
implements CompletableObserver2, Disposable3, Consumer2<Throwable>, ErrorAwareDisposable {

    private static final long serialVersionUID = -4361286194466301354L;

    public final Consumer2<? super Throwable> onErrorHandler;

    public final Action onCompleteAction;

    public CallbackCompletableObserver(Consumer2<? super Throwable> onError, Action onComplete) {
        this.onErrorHandler = onError;
        this.onCompleteAction = onComplete;
    }

    public CallbackCompletableObserver(Action onComplete) {
        // Using this as the handler sends errors to accept, which wraps them in
        // UnhandledErrorException for the global handler; hasCustomOnError tests exactly this
        // identity.
        this.onErrorHandler = this;
        this.onCompleteAction = onComplete;
    }

    @Override
    public boolean hasCustomOnError() {
        return onErrorHandler != this;
    }

    @Override
    public void accept(Throwable throwable) {
        RxJavaPlugins2.onError(new UnhandledErrorException(throwable));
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
        try {
            onCompleteAction.run();
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
        }

        // Set after the action runs, even if it threw; lazySet overwrites the stored upstream
        // reference without calling its dispose.
        lazySet(DisposableHelper2.DISPOSED);
    }

    @Override
    public void onError(Throwable t) {
        try {
            onErrorHandler.accept(t);
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
        }

        lazySet(DisposableHelper2.DISPOSED);
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        DisposableHelper2.setOnce(this, d);
    }
}
