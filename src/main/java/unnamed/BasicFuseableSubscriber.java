/*
 * Base for a subscriber that sits between an upstream Subscription and a downstream subscriber,
 * and can also act as a fusable queue toward downstream. onSubscribe stores the upstream and keeps
 * it as a QueueSubscription when it is one. It hands itself downstream only if isReady allows,
 * then calls afterSubscribe. Queue calls such as clear, isEmpty and requestFusion go to the
 * upstream queue, while request and cancel go to the upstream subscription. The done flag lets at
 * most one terminal signal reach downstream.
 */
package unnamed;

public abstract class BasicFuseableSubscriber<T,R> implements FlowableSubscriber<T>, QueueSubscription<R> {


    /**
     * Receives signals, and gets this object rather than the upstream as its subscription.
     */
    public final Subscriber2<? super R> downstream;
    public boolean done;
    public Subscription subscription;
    public QueueSubscription<T> queueSubscription;
    /**
     * Fusion mode the upstream queue accepted; stays 0 until requestFusion gets a non-zero answer.
     */
    public int sourceMode;

    public void afterSubscribe() {
    }

    /**
     * Overridable gate; returning false stops onSubscribe before downstream is told or
     * afterSubscribe runs.
     */
    public boolean isReady() {
        return true;
    }

    /**
     * throwIfFatal runs first, so upstream is cancelled and onError called only if it returns;
     * cancelling first stops further items from arriving.
     */
    public final void fail(Throwable t) {
        ExceptionHelper.throwIfFatal(t);
        this.subscription.cancel();
        this.onError(t);
    }

    @Override
    public void cancel() {
        this.subscription.cancel();
    }

    @Override
    public final boolean offer(R v1, R v2) {
        throw new UnsupportedOperationException(decodeString(0, 21, 3219));
    }

    @Override
    public void clear() {
        this.queueSubscription.clear();
    }

    /**
     * Passes the mode to the upstream queue unless upstream is not a queue or bit 4 is set, and
     * then returns 0. E.g. upstream answers 1 for mode 3: sourceMode becomes 1 and 1 is returned;
     * an answer of 0 leaves sourceMode as it was.
     */
    public final int requestFusion(int mode) {

        QueueSubscription<T> qs = this.queueSubscription;
        // no fusion when mode flag 4 is set
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0) {
                this.sourceMode = m;
            }
            return m;
        }
        return 0;

    }

    /**
     * Offering is not supported on this queue view; both offer overloads always throw.
     */
    @Override
    public final boolean offer(R o) {

        throw new UnsupportedOperationException(decodeString(21, 42, 6116));

    }

    public BasicFuseableSubscriber(Subscriber2<? super R> downstream) {
        super();
        this.downstream = downstream;
    }

    private static short[] encodedStrings = {3264, 3323, 3324, 3302, 3327, 3319, 3251, 3325, 3324, 3303, 3251, 3313, 3318, 3251, 3312, 3314, 3327, 3327, 3318, 3319, 3250, 6071, 6028, 6027, 6033, 6024, 6016, 6084, 6026, 6027, 6032, 6084, 6022, 6017, 6084, 6023, 6021, 6024, 6024, 6017, 6016, 6085};

    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] out = new char[endIndex - startIndex];
        for (int i = startIndex; i < endIndex; i++) {
            out[i - startIndex] = (char) (encodedStrings[i] ^ key);
        }
        return new String(out);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // validate decides whether the new subscription is accepted given the one already stored;
        // only then is anything kept or passed downstream.
        if (SubscriptionHelper.validate(this.subscription, s)) {
            this.subscription = s;
            if (s instanceof QueueSubscription) {
                this.queueSubscription = (QueueSubscription<T>)s;
            }

            // Downstream gets this object, so its requests and cancels pass through request and
            // cancel here.
            if (this.isReady()) {
                this.downstream.onSubscribe(this);
                this.afterSubscribe();

            }

        }
    }

    @Override
    public boolean isEmpty() {
        return this.queueSubscription.isEmpty();
    }

    @Override
    public void onComplete() {
        // Completes downstream only once; later calls, and calls after an error, do nothing.
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }

    }

    @Override
    public void onError(Throwable t) {
        // A terminal signal after done goes to the global plugin handler instead of downstream.
        if (this.done) {
            RxJavaPlugins2.onError(t);
        } else {
            this.done = true;
            this.downstream.onError(t);
        }

    }

    @Override
    public void request(long n) {
        this.subscription.request(n);
    }

}
