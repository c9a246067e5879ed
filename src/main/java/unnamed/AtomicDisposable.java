/*
 * Holds one Cancellable2 and cancels it at most once on dispose, counting as disposed as soon as
 * the reference is null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposable class that can hold onto one resource.
 */
public final class AtomicDisposable extends AtomicReference<Cancellable2> implements Disposable3 {

    private static final long serialVersionUID = 5718521705281392066L;

    public AtomicDisposable(Cancellable2 cancellable) {
        super(cancellable);
    }

    @Override
    public void dispose() {
        // The plain get skips the write when already disposed; getAndSet lets only one of several
        // racing callers receive the Cancellable2.
        if (get() != null) {
            Cancellable2 s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Throwable ex) {
                    ExceptionHelper.throwIfFatal(ex);
                    RxJavaPlugins2.onError(ex);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
