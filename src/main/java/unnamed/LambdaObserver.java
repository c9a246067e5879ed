package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer made of callbacks (RxJava's LambdaObserver): onSubscribe, onNext, onError and
 * onComplete each go to their callback; a callback that throws ends the stream with onError, a
 * failing error or completion callback goes to the global error handler.
 */
public final class LambdaObserver<T> extends AtomicReference<Disposable3> implements Observer2<T>, Disposable3 {
    public final Consumer2<? super T> onNext;
    public final Consumer2<? super Throwable> onError;
    public final Action onComplete;
    public final Consumer2<? super Disposable3> onSubscribe;

    public LambdaObserver(Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete, Consumer2<? super Disposable3> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        if (DisposableHelper2.setOnce(this, d)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper2.DISPOSED);
            try {
                onError.accept(t);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                RxJavaPlugins2.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins2.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper2.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper2.DISPOSED;
    }
}
