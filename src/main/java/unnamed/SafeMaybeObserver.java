/*
 * Sits between a Maybe source and its observer so that an exception from a callback never travels
 * back to the source. The terminated flag is set only when the wrapped onSubscribe throws; from
 * then on success and completion signals are dropped and errors go straight to
 * RxJavaPlugins2.onError.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps an observer so a throw from its callbacks goes to ExceptionHelper.throwIfFatal and
 * RxJavaPlugins2.onError instead of back to the source (RxJava's SafeMaybeObserver).
 */
public final class SafeMaybeObserver<T> implements MaybeObserver<T> {
    public final MaybeObserver<? super T> downstream;
    /**
     * Written only in onSubscribe's catch block; once true, no further signal reaches downstream.
     */
    public boolean terminated;

    public SafeMaybeObserver(MaybeObserver<? super T> observer) {
        this.downstream = observer;
    }

    @Override
    public void onSubscribe(@NotNull Disposable3 disposable2) {
        try {
            this.downstream.onSubscribe(disposable2);
        } catch (Throwable th) {
            ExceptionHelper.throwIfFatal(th);
            this.terminated = true;
            // Disposing the upstream stops it from producing signals for an observer that never
            // finished subscribing.
            disposable2.dispose();
            RxJavaPlugins2.onError(th);
        }
    }

    @Override
    public void onSuccess(@NotNull T t) {
        if (!this.terminated) {
            try {
                this.downstream.onSuccess(t);
            } catch (Throwable th) {
                ExceptionHelper.throwIfFatal(th);
                RxJavaPlugins2.onError(th);
            }
        }
    }

    @Override
    public void onError(@NotNull Throwable th) {
        if (this.terminated) {
            // After a failed subscribe, the error cannot be delivered, so it goes to the global
            // handler instead.
            RxJavaPlugins2.onError(th);
            return;
        }
        try {
            this.downstream.onError(th);
        } catch (Throwable th2) {
            ExceptionHelper.throwIfFatal(th2);
            // CompositeException carries both the original error and the one thrown while handling
            // it, so neither is lost.
            RxJavaPlugins2.onError(new CompositeException(th, th2));
        }
    }

    @Override
    public void onComplete() {
        if (!this.terminated) {
            try {
                this.downstream.onComplete();
            } catch (Throwable th) {
                ExceptionHelper.throwIfFatal(th);
                RxJavaPlugins2.onError(th);
            }
        }
    }
}
