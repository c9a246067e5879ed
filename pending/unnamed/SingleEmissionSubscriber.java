package unnamed;

/**
 * Collects upstream signals and emits at most one result downstream when the source completes.
 */
public abstract class SingleEmissionSubscriber<T, R> extends hx1<R> implements xb3<T> {

    private static final long serialVersionUID = 2984505488220891551L;

    public rt8 subscription;

    public boolean hasValue;

    public SingleEmissionSubscriber(kt8<? super R> downstream) {
        super(downstream);
    }

    @Override
    public void cancel() {
        super.cancel();
        subscription.cancel();
    }

    @Override
    public void h(rt8 subscription) {
        if (au8.m(this.subscription, subscription)) {
            this.subscription = subscription;

            a.h(this);

            // Requests Long.MAX_VALUE, so this subscriber never throttles the upstream.
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onComplete() {
        // If hasValue is set, c is called with b. Otherwise completion is passed on with no value.
        if (hasValue) {
            c(b);
        } else {
            a.onComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // b is cleared before the error is passed to a.
        b = null;
        a.onError(throwable);
    }
}
