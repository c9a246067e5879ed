/*
 * Turns an upstream of T into one deferred result of R for a single downstream. On subscribe it
 * passes itself downstream and asks upstream for everything. On completion it emits the stored
 * value only when done is set, otherwise it completes empty.
 */
package unnamed;

public abstract class AbstractFusedSubscriber<T, R> extends DeferredScalarSubscription<R> implements FlowableSubscriber<T> {

    private static final long serialVersionUID = 2984505488220891551L;

    public Subscription upstream;

    public boolean done;

    public AbstractFusedSubscriber(Subscriber2<? super R> downstream) {
        super(downstream);
    }

    @Override
    public void cancel() {
        super.cancel();
        upstream.cancel();
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);

            // Long.MAX_VALUE asks for an unbounded number of items, since only the final stored
            // value reaches downstream.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            complete(value);
        } else {
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        // The stored value is dropped before the error is forwarded, so an error never carries a
        // partial result.
        value = null;
        downstream.onError(t);
    }
}
