package unnamed;

/**
 * Turns a callback-style operation into a ListenableFuture: the resolver gets a Completer and
 * completes the future through it later.
 */
public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    /** Hands a Completer to the resolver; a resolver that throws fails the future at once. */
    public static <T> ListenableFuture<T> getFuture(Resolver<T> resolver) {
        SettableFuture<T> future = SettableFuture.create();
        Completer<T> completer = new Completer<>(future);
        try {
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }

    public interface Resolver<T> {
        /** Starts the operation; the returned object only labels the future. */
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static final class Completer<T> {
        private final SettableFuture<T> future;

        Completer(SettableFuture<T> future) {
            this.future = future;
        }

        /** Completes the future with the value; false when it was already done. */
        public boolean set(T value) {
            return future.set(value);
        }

        /** Fails the future with the error; false when it was already done. */
        public boolean setException(Throwable error) {
            return future.setException(error);
        }

        /** Runs the listener on the executor when the future is cancelled. */
        public void addCancellationListener(Runnable listener, java.util.concurrent.Executor executor) {
            future.addListener(() -> {
                if (future.isCancelled()) {
                    listener.run();
                }
            }, executor);
        }
    }
}
