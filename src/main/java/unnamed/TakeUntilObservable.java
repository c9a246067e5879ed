/*
 * Delays subscribing to the main publisher until the other publisher emits its first item or
 * completes, then relays the main publisher's signals unchanged. Downstream gets the
 * TakeUntilMainSubscriber as its Subscription at once, so requests and cancellation made before
 * main is subscribed are held there and applied later. An error from the other publisher before
 * that point goes straight downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntilObservable<T, U> extends AbstractFlowable<T> {

    public final Publisher<? extends T> main;

    public final Publisher<U> other;

    public TakeUntilObservable(Publisher<? extends T> main, Publisher<U> other) {
        this.main = main;
        this.other = other;
    }

    @Override
    public void subscribeActual(final Subscriber2<? super T> child) {
        TakeUntilMainSubscriber<T> parent = new TakeUntilMainSubscriber<T>(child, main);
        // This must come before other is subscribed, because the other source may signal
        // synchronously and start the main subscription, whose items need a downstream that
        // already holds its Subscription.
        child.onSubscribe(parent);
        other.subscribe(parent.otherSubscriber);
    }

    public static final class TakeUntilMainSubscriber<T> extends AtomicLong
            implements FlowableSubscriber<T>, Subscription {

        private static final long serialVersionUID = 2259811067697317255L;

        public final Subscriber2<? super T> downstream;

        public final Publisher<? extends T> main;

        public final TakeUntilMainSubscriber<T>.OtherSubscriber otherSubscriber;

        public final AtomicReference<Subscription> mainSubscription;

        public TakeUntilMainSubscriber(Subscriber2<? super T> downstream, Publisher<? extends T> main) {
            this.downstream = downstream;
            this.main = main;
            this.otherSubscriber = new OtherSubscriber();
            this.mainSubscription = new AtomicReference<Subscription>();
        }

        public void subscribeMain() {
            main.subscribe(this);
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(otherSubscriber);
            SubscriptionHelper.cancel(mainSubscription);
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Stores the main Subscription once and hands it the demand that request calls built
            // up in this AtomicLong while main was not yet subscribed.
            SubscriptionHelper.deferredSetOnce(mainSubscription, this, s);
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
            if (SubscriptionHelper.validate(n)) {
                SubscriptionHelper.deferredRequest(mainSubscription, this, n);
            }
        }

        // Subscribes to the main source once the other source emits or completes.
        public final class OtherSubscriber extends AtomicReference<Subscription>
                implements FlowableSubscriber<Object> {

            private static final long serialVersionUID = -3892798459447644106L;

            @Override
            public void onSubscribe(Subscription s) {
                if (SubscriptionHelper.setOnce(this, s)) {
                    // Demand on the other source is unbounded, since only its first signal
                    // matters.
                    s.request(Long.MAX_VALUE);
                }
            }

            @Override
            public void onNext(Object t) {
                Subscription s = get();
                if (s != SubscriptionHelper.CANCELLED) {
                    // Marking the slot cancelled before cancelling upstream sends any later signal
                    // from the other source down its cancelled branch, so this path subscribes
                    // main only once.
                    lazySet(SubscriptionHelper.CANCELLED);
                    s.cancel();
                    subscribeMain();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (get() != SubscriptionHelper.CANCELLED) {
                    downstream.onError(t);
                } else {
                    // Once the first item has arrived or downstream has cancelled, the error no
                    // longer reaches downstream and goes to RxJavaPlugins2.onError instead.
                    RxJavaPlugins2.onError(t);
                }
            }

            @Override
            public void onComplete() {
                if (get() != SubscriptionHelper.CANCELLED) {
                    subscribeMain();
                }
            }
        }
    }
}
