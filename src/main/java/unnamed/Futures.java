package unnamed;

import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ready-made ListenableFutures.
 */
public final class Futures {
    private Futures() {
    }

    /** A future already completed with the value. */
    public static <V> ListenableFuture<V> immediateFuture(V value) {
        SettableFuture<V> future = SettableFuture.create();
        future.set(value);
        return future;
    }

    /**
     * One future of all the values in order; it fails with the first input that fails and is
     * cancelled when an input is cancelled.
     */
    public static <V> ListenableFuture<List<V>> allAsList(List<? extends ListenableFuture<? extends V>> futures) {
        SettableFuture<List<V>> all = SettableFuture.create();
        List<V> values = new ArrayList<>();
        for (int i = 0; i < futures.size(); i++) {
            values.add(null);
        }
        AtomicInteger remaining = new AtomicInteger(futures.size());
        if (futures.isEmpty()) {
            all.set(values);
        }
        for (int i = 0; i < futures.size(); i++) {
            final int index = i;
            final ListenableFuture<? extends V> input = futures.get(i);
            input.addListener(() -> {
                try {
                    V value = input.get();
                    synchronized (values) {
                        values.set(index, value);
                    }
                    if (remaining.decrementAndGet() == 0) {
                        all.set(values);
                    }
                } catch (CancellationException e) {
                    all.cancel(false);
                } catch (ExecutionException e) {
                    all.setException(e.getCause());
                } catch (InterruptedException e) {
                    all.setException(e);
                }
            }, Runnable::run);
        }
        return all;
    }

    /** Hands the future's value, or its failure, to the callback on the executor. */
    public static <V> void addCallback(final ListenableFuture<V> future, final FutureCallback<? super V> callback,
            Executor executor) {
        future.addListener(() -> {
            V value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (CancellationException | InterruptedException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }
}
