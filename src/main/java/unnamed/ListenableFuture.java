package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that runs listeners once it completes (with a value, a failure or by cancellation).
 */
public interface ListenableFuture<V> extends Future<V> {
    /** Runs the listener on the executor once this future is done, at once if it already is. */
    void addListener(Runnable listener, Executor executor);
}
