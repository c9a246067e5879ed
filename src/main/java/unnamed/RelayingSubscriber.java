/*
 * Passes items, errors and completion from one upstream Subscription on to a downstream
 * subscriber, and also holds one disposable resource as its own AtomicReference value. Only the
 * first onSubscribe is accepted, and it hands this object downstream as that subscriber's
 * Subscription. Terminal events dispose the held resource before they are forwarded, and
 * cancelling cancels upstream and disposes the resource together.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class RelayingSubscriber<T>
        extends AtomicReference<Disposable3>
        implements FlowableSubscriber<T>, Disposable3, Subscription {

    private static final long serialVersionUID = -8612022020200669122L;

    public final Subscriber2<? super T> downstream;

    public final AtomicReference<Subscription> upstreamSubscription;

    public RelayingSubscriber(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
        this.upstreamSubscription = new AtomicReference<>();
    }

    @Override
    public void onSubscribe(Subscription subscription) {

        if (SubscriptionHelper.setOnce(
                this.upstreamSubscription, subscription)) {

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable error) {
        DisposableHelper2.dispose(this);
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        DisposableHelper2.dispose(this);
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Assumes onSubscribe has already stored the upstream subscription; before that, get()
            // returns null.
            upstreamSubscription.get().request(n);
        }
    }

    @Override
    public void cancel() {
        dispose();
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(upstreamSubscription);
        DisposableHelper2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Reports only the upstream state; the held resource is not checked.
        return upstreamSubscription.get() == SubscriptionHelper.CANCELLED;
    }

    public void replaceResource(Disposable3 resource) {
        DisposableHelper2.replace(this, resource);
    }
}
