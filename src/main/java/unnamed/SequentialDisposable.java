package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one Disposable at a time: replace swaps in the next without disposing the one before,
 * update disposes it; once disposed, every later Disposable is disposed on arrival.
 */
public final class SequentialDisposable extends AtomicReference<Disposable3> implements Disposable3 {

    private static final long serialVersionUID = -754898800686245608L;

    public SequentialDisposable() {
    }

    public SequentialDisposable(Disposable3 initial) {
        lazySet(initial);
    }

    public boolean update(Disposable3 next) {
        return DisposableHelper2.set(this, next);
    }

    public boolean replace(Disposable3 next) {
        return DisposableHelper2.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper2.isDisposed(get());
    }
}
