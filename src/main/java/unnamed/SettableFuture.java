package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A ListenableFuture completed by whoever holds it: the first of set, setException or cancel wins.
 */
public final class SettableFuture<V> implements ListenableFuture<V> {
    private final CompletableFuture<V> result = new CompletableFuture<>();

    private SettableFuture() {
    }

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    /** Completes with the value; false when the future was already done. */
    public boolean set(V value) {
        return result.complete(value);
    }

    /** Completes with the failure; false when the future was already done. */
    public boolean setException(Throwable throwable) {
        return result.completeExceptionally(throwable);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        result.whenComplete((value, error) -> executor.execute(listener));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return result.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return result.isCancelled();
    }

    @Override
    public boolean isDone() {
        return result.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return result.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return result.get(timeout, unit);
    }
}
