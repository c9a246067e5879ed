package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscriber that can be disposed from outside: it keeps its upstream Subscription once,
 * requests without bound when it arrives (onStart decides otherwise), and dispose cancels it.
 */
public abstract class DisposableSubscriber<T> implements FlowableSubscriber<T>, Disposable3 {

    public final AtomicReference<Subscription> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            onStart();
        }
    }

    /** Called once the upstream is set; requests everything by default. */
    protected void onStart() {
        upstream.get().request(Long.MAX_VALUE);
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(upstream);
    }
}
