package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Helpers for PendingFuture: one already failed, and a view of a future that cancelling does
 * not pass on to it.
 */
public final class FutureUtils {

    private FutureUtils() {
    }

    public static <V> PendingFuture<V> immediateFailedFuture(Throwable cause) {
        return CompleterAdapter.getFuture(completer -> {
            completer.setException(cause);
            return null;
        });
    }

    /** A future with the input's outcome; cancelling it leaves the input running. */
    public static <V> PendingFuture<V> nonCancellationPropagating(PendingFuture<V> input) {
        if (input.isDone()) {
            return input;
        }
        return CompleterAdapter.getFuture(completer -> {
            input.addListener(() -> {
                try {
                    completer.set(input.get());
                } catch (ExecutionException e) {
                    completer.setException(e.getCause());
                } catch (CancellationException e) {
                    completer.setCancelled();
                } catch (InterruptedException e) {
                    completer.setException(e);
                }
            }, InlineExecutors.direct());
            return input;
        });
    }
}
