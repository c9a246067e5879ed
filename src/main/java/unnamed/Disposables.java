package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Factories of simple {@link Disposable3}s.
 */
public final class Disposables {
    private Disposables() {
    }

    /** A new disposable that is not yet disposed and holds nothing. */
    public static Disposable3 empty() {
        return fromRunnable(() -> { });
    }

    /** A disposable that is already disposed. */
    public static Disposable3 disposed() {
        return DisposableHelper2.DISPOSED;
    }

    /** Runs the runnable once, on the first dispose. */
    public static Disposable3 fromRunnable(Runnable run) {
        return new RunnableDisposable(run);
    }

    static final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable3 {
        RunnableDisposable(Runnable run) {
            super(run);
        }

        @Override
        public void dispose() {
            Runnable run = getAndSet(null);
            if (run != null) {
                run.run();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }
    }
}
