package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Turns a callback into a PendingFuture: the resolver gets a Completer that sets the future's
 * value, failure or cancellation once (androidx's CallbackToFutureAdapter).
 */
public final class CompleterAdapter {

    private CompleterAdapter() {
    }

    public interface Resolver<T> {
        /** Keeps the completer for later; the returned object describes the future in its text. */
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static <T> PendingFuture<T> getFuture(Resolver<T> resolver) {
        Completer<T> completer = new Completer<>();
        SettableFuture<T> future = new SettableFuture<>();
        completer.future = future;
        try {
            Object tag = resolver.attachCompleter(completer);
            if (tag != null) {
                future.tag = tag;
            }
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }

    public static final class Completer<T> {
        SettableFuture<T> future;

        /** Completes the future with value; false if it was already complete. */
        public boolean set(T value) {
            return future != null && future.set(value);
        }

        public boolean setException(Throwable t) {
            return future != null && future.setException(t);
        }

        public boolean setCancelled() {
            return future != null && future.cancel(true);
        }
    }

    static final class SettableFuture<T> extends AbstractFuture<T> implements PendingFuture<T> {
        Object tag;

        @Override
        public boolean set(T value) {
            return super.set(value);
        }

        @Override
        public boolean setException(Throwable throwable) {
            return super.setException(throwable);
        }

        @Override
        protected String pendingToString() {
            return tag != null ? "tag=[" + tag + "]" : super.pendingToString();
        }
    }
}
