/*
 * Passes upstream signals to a downstream subscriber while also holding one replaceable resource
 * in itself as an AtomicReference. The upstream subscription lives in its own reference and is set
 * at most once. The object is handed downstream as the Subscription, so a downstream cancel tears
 * down both the upstream subscription and the held resource.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSubscriber<T> extends AtomicReference<Disposable3> implements FlowableSubscriber2<T>, Disposable3, Subscription {
    private static final long serialVersionUID = -8612022020200669122L;
    public final AtomicReference<Subscription> subscription = new AtomicReference<>();
    public final Subscriber2<? super T> downstream;

    public AtomicSubscriber(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    public void replaceResource(Disposable3 resource) {
        // Swaps in the new resource through DisposableHelper2.replace.
        DisposableHelper2.replace(this, resource);
    }

    @Override
    public void cancel() {
        this.dispose();
    }

    @Override
    public void dispose() {
        // Upstream is cancelled before the resource is disposed.
        SubscriptionHelper.cancel(this.subscription);
        DisposableHelper2.dispose(this);
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Only the first subscription is kept, so downstream receives onSubscribe at most once.
        if (SubscriptionHelper.setOnce(this.subscription, s)) {
            this.downstream.onSubscribe(this);
        }

    }

    @Override
    public boolean isDisposed() {
        // Reflects only the upstream subscription, not the held resource.
        return this.subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onComplete() {
        // The resource is released before the terminal signal reaches downstream.
        DisposableHelper2.dispose(this);
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        DisposableHelper2.dispose(this);
        this.downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            this.subscription.get().request(n);
        }

    }
}
