package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The disposable of a source that yields one value later (RxJava's DeferredScalarDisposable): the
 * value, then completion, go to the observer once, and not after dispose.
 */
public class DeferredScalarDisposable<T> extends AtomicInteger implements Disposable3 {
    static final int READY = 0;
    static final int TERMINATED = 1;
    static final int DISPOSED = 2;

    public final Observer2<? super T> downstream;

    public DeferredScalarDisposable(Observer2<? super T> downstream) {
        this.downstream = downstream;
    }

    /** Hands the value on and completes, unless already done or disposed. */
    public final void complete(T value) {
        if (get() != READY) {
            return;
        }
        lazySet(TERMINATED);
        downstream.onNext(value);
        if (get() != DISPOSED) {
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        set(DISPOSED);
    }

    @Override
    public boolean isDisposed() {
        return get() == DISPOSED;
    }
}
