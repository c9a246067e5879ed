package unnamed;

/**
 * Forwards signals to the downstream Subscriber2 and drops the references to both ends
 * once cancelled or terminated.
 *
 * @param <T> the input and output value type
 */
public final class ObservableWrapper2<T> extends AbstractOperator<T, T> {

    public ObservableWrapper2(AbstractFlowable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        source.subscribe(new ForwardingSubscriber<T>(s));
    }

    public static final class ForwardingSubscriber<T>
            implements FlowableSubscriber2<T>, Subscription {
        /**
         * These fields are not final because termination and cancel overwrite them with no-op
         * replacements.
         */
        public Subscriber2<? super T> downstream;
        public Subscription upstream;

        public ForwardingSubscriber(Subscriber2<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // The real subscriber is captured before the fields are overwritten, so it still
            // receives this error. Any re-entrant call made during delivery reaches only the no-op
            // objects.
            Subscriber2<? super T> previous = downstream;
            upstream = NoOpComponent.INSTANCE;
            downstream = NoOpComponent.asSubscriber();
            previous.onError(t);
        }

        @Override
        public void onComplete() {
            Subscriber2<? super T> previous = downstream;
            upstream = NoOpComponent.INSTANCE;
            downstream = NoOpComponent.asSubscriber();
            previous.onComplete();
        }

        @Override
        public void request(long n) {
            // After termination or cancel, this request goes to NoOpComponent.INSTANCE instead of
            // the original upstream.
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // The original subscription is cancelled only after both fields have been replaced.
            Subscription s = upstream;
            upstream = NoOpComponent.INSTANCE;
            downstream = NoOpComponent.asSubscriber();
            s.cancel();
        }
    }
}
