package unnamed;

/**
 * The subscription given to a subscriber that ends before anything was subscribed.
 */
public enum EmptySubscription implements Subscription {
    INSTANCE;

    public static void error(Throwable e, Subscriber2<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }

    public static void complete(Subscriber2<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }

    @Override
    public void request(long n) {
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {
        // Nothing to cancel.
    }
}
