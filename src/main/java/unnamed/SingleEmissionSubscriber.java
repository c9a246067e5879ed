/*
 * Subscriber that requests an unbounded amount from upstream and, when upstream completes, emits
 * at most one result downstream. If hasValue is set, the held value is delivered through
 * DeferredScalarSubscription.complete; otherwise downstream just completes.
 */
package unnamed;

public abstract class SingleEmissionSubscriber<T, R> extends DeferredScalarSubscription<R> implements FlowableSubscriber2<T> {

    private static final long serialVersionUID = 2984505488220891551L;

    public Subscription subscription;

    public boolean hasValue;

    public SingleEmissionSubscriber(Subscriber2<? super R> downstream) {
        super(downstream);
    }

    @Override
    public void cancel() {
        super.cancel();
        // The subscription field is assigned only in onSubscribe.
        subscription.cancel();
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Only a subscription accepted by validate is stored and requested from.
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;

            // Downstream receives this object before the upstream request, so it can cancel before
            // any item arrives.
            downstream.onSubscribe(this);

            // Long.MAX_VALUE asks for every item, since only the final value matters.
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onComplete() {
        if (hasValue) {
            complete(value);
        } else {
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The held value is dropped before the error is forwarded.
        value = null;
        downstream.onError(throwable);
    }
}
