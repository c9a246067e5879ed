package unnamed;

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
}
