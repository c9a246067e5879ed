package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a {@link Disposable3} kept in an AtomicReference; {@link #DISPOSED} marks a
 * reference whose holder is disposed or ended.
 */
public enum DisposableHelper2 implements Disposable3 {
    DISPOSED;

    public static boolean isDisposed(Disposable3 d) {
        return d == DISPOSED;
    }

    /**
     * Sets the reference once; a second set disposes the new one and reports it.
     */
    public static boolean setOnce(AtomicReference<Disposable3> field, Disposable3 d) {
        if (d == null) {
            RxJavaPlugins2.onError(new NullPointerException("d is null"));
            return false;
        }
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                RxJavaPlugins2.onError(new IllegalStateException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /**
     * Replaces the held disposable, disposing the old one; disposes the new one if the holder
     * is already disposed.
     */
    public static boolean set(AtomicReference<Disposable3> field, Disposable3 d) {
        for (;;) {
            Disposable3 current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }

    /**
     * Replaces the held disposable without disposing the old one.
     */
    public static boolean replace(AtomicReference<Disposable3> field, Disposable3 d) {
        for (;;) {
            Disposable3 current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    public static boolean dispose(AtomicReference<Disposable3> field) {
        Disposable3 current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True when next may become the upstream: it is not null and no upstream is set yet.
     */
    public static boolean validate(Disposable3 current, Disposable3 next) {
        if (next == null) {
            RxJavaPlugins2.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            RxJavaPlugins2.onError(new IllegalStateException("Disposable already set!"));
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
        // DISPOSED is a marker and is never disposed itself.
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
