/*
 * FilterSubscriber sits between the source and the subscriber and is itself the Subscription
 * handed downstream, so requests and cancellation pass straight to upstream. A done flag keeps
 * later signals from reaching downstream once it has terminated.
 */
package unnamed;

/**
 * Relays items from upstream while the provided predicate returns true and completes on the
 * first item for which it returns false.
 * @param <T> the value type
 */
public final class FlowableFilter<T> extends AbstractOperator<T, T> {

    public final Predicate<? super T> predicate;

    public FlowableFilter(AbstractFlowable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        source.subscribe(new FilterSubscriber<>(subscriber, predicate));
    }

    public static final class FilterSubscriber<T> implements FlowableSubscriber2<T>, Subscription {
        public final Subscriber2<? super T> downstream;
        public final Predicate<? super T> predicate;

        public Subscription upstream;

        public boolean done;

        public FilterSubscriber(Subscriber2<? super T> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // upstream is stored before downstream.onSubscribe runs, because downstream may call
            // request right away and that call goes to upstream.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;

            try {
                // If the predicate throws, the Throwable is first passed to
                // ExceptionHelper.throwIfFatal; then upstream is cancelled and the error is sent
                // down.
                b = predicate.test(t);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return;
            }
            if (b) {
                downstream.onNext(t);
            } else {
                // done is set before cancelling, so items or a completion that arrive during
                // cancellation are dropped.
                done = true;
                upstream.cancel();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error that arrives after termination goes to RxJavaPlugins2.onError instead of
            // downstream, which has already seen its terminal signal.
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
