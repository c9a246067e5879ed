package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable that holds a resource and hands it to onDisposed exactly once, on the first
 * dispose.
 */
public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable3 {

    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(value);
    }

    public abstract void onDisposed(T value);

    @Override
    public final void dispose() {
        T value = get();
        if (value != null) {
            value = getAndSet(null);
            if (value != null) {
                onDisposed(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
