package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscriber that is also the future of its result: it takes the upstream once, and completing,
 * failing or cancelling the future cancels the upstream. Subclasses request in afterSubscribe and
 * complete from onNext/onComplete.
 */
public abstract class DefaultSubscriber<T> extends CompletableFuture<T> implements Subscriber2<T> {

    public final AtomicReference<Subscription> upstream = new AtomicReference<>();

    public T value;

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            afterSubscribe(s);
        }
    }

    public abstract void afterSubscribe(Subscription s);

    @Override
    public final void onError(Throwable t) {
        clear();
        if (!completeExceptionally(t)) {
            RxJavaPlugins2.onError(t);
        }
    }

    public final void cancelUpstream() {
        SubscriptionHelper.cancel(upstream);
    }

    /** Drops the held value and marks the upstream as done without cancelling it. */
    public final void clear() {
        value = null;
        upstream.lazySet(SubscriptionHelper.CANCELLED);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelUpstream();
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean complete(T value) {
        cancelUpstream();
        return super.complete(value);
    }

    @Override
    public final boolean completeExceptionally(Throwable ex) {
        cancelUpstream();
        return super.completeExceptionally(ex);
    }
}
