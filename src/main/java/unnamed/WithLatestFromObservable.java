/*
 * Combines each source item with the latest item from other through combiner; source items that
 * arrive before other has emitted produce nothing. subscribeActual serializes the downstream and
 * hands it WithLatestFromSubscriber as its subscription. It then subscribes to other before the
 * source. The latest other value is the AtomicReference content of WithLatestFromSubscriber,
 * written by OtherSubscriber. An error from either side cancels the other side and ends the
 * downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class WithLatestFromObservable<T, U, R> extends AbstractOperator<T, R> {
    public final Publisher<? extends U> other;

    public final BiFunction<? super T, ? super U, ? extends R> combiner;

    public WithLatestFromObservable(AbstractFlowable<T> source,
                                    BiFunction<? super T, ? super U, ? extends R> combiner, Publisher<? extends U> other) {
        super(source);
        this.combiner = combiner;
        this.other = other;
    }

    @Override
    public void subscribeActual(Subscriber2<? super R> s) {
        SerializedSubscriber<R> serial = new SerializedSubscriber<R>(s);
        WithLatestFromSubscriber<T, U, R> wlf = new WithLatestFromSubscriber<T, U, R>(serial, combiner);

        // Downstream requests made before the source subscribes go through deferredRequest on the
        // requested counter, which deferredSetOnce is given when the source subscription arrives.
        serial.onSubscribe(wlf);

        // Other is subscribed first, so a value it emits while being subscribed is already stored
        // when the source starts.
        other.subscribe(new OtherSubscriber(wlf));

        source.subscribe(wlf);
    }

    public static final class WithLatestFromSubscriber<T, U, R>
            extends AtomicReference<U> implements ConditionalSubscriber<T>, Subscription {

        private static short[] encodedChars = { 136, 180, 185, 252, 191,
	179, 177, 190, 181, 178, 185, 174, 252, 174, 185, 168, 169,
	174, 178, 185, 184, 252, 189, 252, 178, 169, 176, 176, 252,
	170, 189, 176, 169, 185 };

	/**
	 * Char i is encodedChars[start + i] XOR key; it supplies the null-check message used in
	 * tryOnNext.
	 */
	private static String decode(int start, int end, int key) {
	    char buffer[] = new char[end - start];
	    for (int i = 0; i < end - start; i++) {
		buffer[i] = (char) (encodedChars[start + i] ^ key);
	    }
	    return new String(buffer);
	}

        private static final long serialVersionUID = -312246233408980075L;

        public final Subscriber2<? super R> downstream;

        public final BiFunction<? super T, ? super U, ? extends R> combiner;

        public final AtomicReference<Subscription> upstream
                = new AtomicReference<Subscription>();

        public final AtomicReference<Subscription> other = new AtomicReference<Subscription>();

        public final AtomicLong requested = new AtomicLong();

        public WithLatestFromSubscriber(Subscriber2<? super R> downstream, BiFunction<? super T, ? super U, ? extends R> combiner) {
            this.downstream = downstream;
            this.combiner = combiner;
        }

        @Override
        public void onSubscribe(Subscription downstream2) {
            SubscriptionHelper.deferredSetOnce(upstream, requested, downstream2);
        }

        @Override
        public void onNext(T t) {
            // A source item that produced no output is replaced by one more request to the source,
            // so the skip does not use up downstream demand.
            if (!tryOnNext(t)) {
                upstream.get().request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            // The stored value stays null until other emits its first item.
            U u = get();
            if (u != null) {
                R r;

                try {
                    // A combiner that throws or returns null cancels both subscriptions and sends
                    // the error downstream.
                    r = NullChecks.requireNonNull(combiner.apply(t, u), decode(0, 34, 220));
                } catch (Throwable e) {
                    ExceptionHelper.throwIfFatal(e);
                    cancel();
                    downstream.onError(e);
                    return false;
                }
                downstream.onNext(r);
                return true;
            }
            return false;
        }

        @Override
        public void onError(Throwable t) {
            SubscriptionHelper.cancel(other);
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // No more source items will need other's value, so its subscription is cancelled
            // before completing.
            SubscriptionHelper.cancel(other);
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            SubscriptionHelper.deferredRequest(upstream, requested, n);
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(upstream);
            SubscriptionHelper.cancel(other);
        }

        /**
         * An error from other ends the whole result: the source is cancelled and the error goes
         * downstream.
         */
        public void otherError(Throwable e) {
            SubscriptionHelper.cancel(upstream);
            downstream.onError(e);
        }

        public boolean setOther(Subscription o) {
            return SubscriptionHelper.setOnce(other, o);
        }
    }

    public final class OtherSubscriber implements FlowableSubscriber2<U> {

        public final WithLatestFromSubscriber<T, U, R> parent;

        public OtherSubscriber(WithLatestFromSubscriber<T, U, R> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Subscription downstream) {
            // Demand is unbounded because only the newest value is kept; it is requested only when
            // this subscription is the first one set.
            if (parent.setOther(downstream)) {
                downstream.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(U t) {
            // Newer values overwrite older ones; e.g. if other emits 1 then 2 before the next
            // source item, that item is combined with 2.
            parent.lazySet(t);
        }

        @Override
        public void onError(Throwable t) {
            parent.otherError(t);
        }

        /**
         * When other completes, its last stored value stays in place, so later source items keep
         * combining with it.
         */
        @Override
        public void onComplete() {
            // nothing to do
        }
    }
}
