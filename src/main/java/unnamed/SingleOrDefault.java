/*
 * Subscribes to the source with a per-subscription SingleOrDefaultSubscriber that requests without
 * limit, keeps the first item in the inherited value field and decides what to emit only when the
 * source completes. The done flag marks the first terminal event: later items and completions are
 * dropped, and later errors go to RxJavaPlugins2 instead of downstream. Downstream gets this
 * subscriber as its Subscription, so its cancel also reaches upstream.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Emits the only element of the source or a default value if the
 * source is empty; signals an IllegalArgumentException if the source
 * has more than one element. Without a default value an empty source
 * signals a NoSuchElementException if hasDefault is set, else completes.
 *
 * @param <T> the value type of the upstream and downstream
 */
public final class SingleOrDefault<T> extends AbstractOperator<T, T> {

    public final T defaultValue;

    public final boolean hasDefault;

    public SingleOrDefault(AbstractFlowable<T> source, T defaultValue, boolean hasDefault) {
        super(source);
        this.defaultValue = defaultValue;
        this.hasDefault = hasDefault;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> t) {
        // A new subscriber per subscribe call keeps value and done separate for each downstream.
        source.subscribe(new SingleOrDefaultSubscriber<T>(t, defaultValue, hasDefault));
    }

    public static final class SingleOrDefaultSubscriber<T> extends DeferredScalarSubscription<T> implements FlowableSubscriber2<T> {

        private static short[] encodedStrings = { 5809, 5767, 5779, 5783, 5767, 5772, 5761, 5767, 5826, 5761, 5773, 5772, 5782, 5763,
                5771, 5772, 5777, 5826, 5775, 5773, 5776, 5767, 5826, 5782, 5770, 5763, 5772, 5826, 5773, 5772, 5767,
                5826, 5767, 5774, 5767, 5775, 5767, 5772, 5782, 5827 };
        private static final long serialVersionUID = -5526049321428043809L;

        public final T defaultValue;

        public final boolean hasDefault;

        public Subscription upstream;

        public boolean done;

        public SingleOrDefaultSubscriber(Subscriber2<? super T> actual, T defaultValue, boolean hasDefault) {
            super(actual);
            this.defaultValue = defaultValue;
            this.hasDefault = hasDefault;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Only a subscription accepted by validate is stored and passed on; downstream is told
            // of this object before any request goes upstream.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Requests everything because a second item must arrive before "more than one" can
                // be detected; the count is settled only at completion.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // A non-null value means this is the second item: for source 1, 2 the item 2 cancels
            // upstream and errors, and done makes any further items and the completion be ignored.
            if (value != null) {
                done = true;
                upstream.cancel();
                downstream.onError(new IllegalArgumentException(decodeString(0, 40, 5858)));
                return;
            }

            value = t;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A terminal event was already sent, so the error cannot go downstream and is
                // handed to the global handler.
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

            // Falls back to defaultValue when no item came. For an empty source with defaultValue
            // 5 the result is 5; with a null default and hasDefault true it is
            // NoSuchElementException.
            Object v = value;
            value = null;
            if (v == null) {
                v = defaultValue;
            }
            if (v == null) {
                if (hasDefault) {
                    downstream.onError(new NoSuchElementException());
                } else {
                    downstream.onComplete();
                }
            } else {
                // The cast is unchecked because the chosen value is held as Object; complete hands
                // it to the inherited scalar delivery.
                complete((T) v);
            }
        }

        @Override
        public void cancel() {
            // Cancels the inherited scalar state and then the stored upstream subscription.
            super.cancel();
            upstream.cancel();
        }

    /**
     * XORs each stored short from index up to length with mask; length is an end position, not a
     * count.
     */
    private static String decodeString(int index, int length, int mask) {
        char[] result = new char[length - index];
        for (int i = 0; i < length - index; i++) {
            int currentDecodeString = encodedStrings[index + i];
            currentDecodeString ^= mask;
            result[i] = (char) (currentDecodeString);
        }
        return new String(result);
    }
}

}
