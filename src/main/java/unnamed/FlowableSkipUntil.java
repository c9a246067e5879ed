/*
 * Holds back the subscription to the source until the other publisher emits its first item or
 * completes, then passes the source's signals straight downstream. The downstream gets its
 * subscription at once. Requests and cancellation made before the source exists are held in the
 * upstream reference and the AtomicLong base of the parent, then applied when the source
 * subscribes. An error from the other publisher goes downstream while that publisher is still
 * live, and goes to the global error handler once it is marked cancelled.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Delays the subscription to the source Publisher until the other Publisher signals
 * an item or completes.
 *
 * @param <T> the element type
 * @param <U> the other Publisher's value type (ignored)
 */
public final class FlowableSkipUntil<T, U> extends AbstractFlowable<T> {

    public final Publisher<? extends T> source;

    public final Publisher<U> other;

    public FlowableSkipUntil(Publisher<? extends T> source, Publisher<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        SkipUntilSubscriber<T> parent = new SkipUntilSubscriber<T>(s, source);
        // The downstream gets the parent before the other publisher is subscribed, so it can
        // already request or cancel before the source exists.
        s.onSubscribe(parent);

        other.subscribe(parent.otherSubscriber);
    }

    /**
     * The AtomicLong base is the counter passed with upstream to the deferred helpers, so requests
     * made before the source arrives are kept.
     */
    public static final class SkipUntilSubscriber<T> extends AtomicLong
            implements FlowableSubscriber2<T>, Subscription {
        private static final long serialVersionUID = 2259811067697317255L;

        public final Subscriber2<? super T> downstream;

        public final Publisher<? extends T> source;

        public final AtomicReference<Subscription> upstream;

        public final SkipUntilSubscriber<T>.OtherSubscriber otherSubscriber;

        public SkipUntilSubscriber(Subscriber2<? super T> actual, Publisher<? extends T> source) {
            this.downstream = actual;
            this.source = source;
            this.otherSubscriber = new OtherSubscriber();
            this.upstream = new AtomicReference<Subscription>();
        }

        public void subscribeToSource() {
            source.subscribe(this);
        }

        @Override
        public void cancel() {
            // Cancels both the trigger subscription and the source subscription, so cancelling
            // before the trigger stops the source from ever being subscribed.
            SubscriptionHelper.cancel(otherSubscriber);
            SubscriptionHelper.cancel(upstream);
        }

        @Override
        public void onSubscribe(Subscription s) {
            SubscriptionHelper.deferredSetOnce(upstream, this, s);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void request(long n) {
            // Amounts that fail validate never reach the deferred request.
            if (SubscriptionHelper.validate(n)) {
                SubscriptionHelper.deferredRequest(upstream, this, n);
            }
        }

        public final class OtherSubscriber extends AtomicReference<Subscription> implements FlowableSubscriber2<Object> {
            private static final long serialVersionUID = -3892798459447644106L;

            @Override
            public void onSubscribe(Subscription s) {
                if (SubscriptionHelper.setOnce(this, s)) {
                    // Requests without limit, because only the other publisher's first signal
                    // matters.
                    s.request(Long.MAX_VALUE);
                }
            }

            @Override
            public void onNext(Object t) {
                Subscription other = get();
                if (other != SubscriptionHelper.CANCELLED) {
                    // Marked CANCELLED before cancelling and subscribing, so a later onNext or
                    // onComplete from the other publisher sees the mark and does not subscribe the
                    // source twice.
                    lazySet(SubscriptionHelper.CANCELLED);
                    other.cancel();

                    subscribeToSource();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Once the trigger fired or the whole chain was cancelled, the error goes to the
                // global handler instead of the downstream.
                if (get() != SubscriptionHelper.CANCELLED) {
                    downstream.onError(t);
                } else {
                    RxJavaPlugins2.onError(t);
                }
            }

            @Override
            public void onComplete() {
                if (get() != SubscriptionHelper.CANCELLED) {
                    // Completion without any item also opens the source, unless the trigger
                    // already fired or the chain was cancelled.
                    subscribeToSource();
                }
            }
        }
    }
}
