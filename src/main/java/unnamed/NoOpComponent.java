package unnamed;

/**
 * A subscriber and subscription that does nothing: it stands where a released end was. An error
 * that reaches it goes to the global handler.
 */
public enum NoOpComponent implements FlowableSubscriber2<Object>, Subscription {
    INSTANCE;

    @SuppressWarnings("unchecked")
    public static <T> Subscriber2<T> asSubscriber() {
        return (Subscriber2<T>) INSTANCE;
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.cancel();
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable t) {
        RxJavaPlugins2.onError(t);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }
}
