/*
 * Disposable that wraps a Future in an atomic reference. Disposing clears the reference and
 * cancels the future, at most once across threads.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class FutureDisposable2 extends AtomicReference<Future<?>> implements Disposable2 {

    private static final long serialVersionUID = 6545242830671168775L;
    public final boolean interruptOnDispose;

    public FutureDisposable2(Future<?> future, boolean interruptOnDispose) {
        super(future);
        this.interruptOnDispose = interruptOnDispose;
    }

    @Override // unnamed.Disposable2
    public void dispose() {
        // Because of getAndSet(null), only the first caller gets the future and cancels it; later
        // calls find null and do nothing.
        Future<?> f = getAndSet(null);
        if (f != null) {
            f.cancel(this.interruptOnDispose);
        }
    }

    @Override // unnamed.Disposable2
    public boolean isDisposed() {
        Future<?> f = get();
        // Also reports disposed once the future has finished on its own, even if dispose was never
        // called.
        return f == null || f.isDone();
    }
}
