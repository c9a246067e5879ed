/*
 * Reduces a Publisher to one value for a SingleObserver2: the subscriber requests everything,
 * holds the first item and, on completion, delivers it with onSuccess. A second item cancels the
 * source and ends with an IndexOutOfBoundsException, and completion with no item ends with a
 * NoSuchElementException. The done flag keeps downstream to a single terminal signal.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Turns a Publisher into a single value: its only item is passed on with onSuccess,
 * an empty source or one with more than one item ends with an error.
 *
 * @param <T> the element type of the flow
 */
public final class SingleToFlowable<T> extends Single2<T> {

    public final Publisher<? extends T> source;

    public SingleToFlowable(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        source.subscribe(new SingleToFlowableSubscriber<T>(observer));
    }

    public static final class SingleToFlowableSubscriber<T>
            implements FlowableSubscriber2<T>, Disposable3 {

        public final SingleObserver2<? super T> downstream;

        public Subscription upstream;

        public T value;

        public boolean done;

        /**
         * Volatile so that isDisposed sees a dispose made on another thread.
         */
        public volatile boolean cancelled;

        public SingleToFlowableSubscriber(SingleObserver2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.cancel();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Requests without limit because a second item has to arrive before it can be
                // detected; the request comes after downstream.onSubscribe, so downstream can
                // dispose first.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // A held value means this is the second item: the source is cancelled and done is set,
            // so later items and the completion are ignored.
            if (value != null) {
                upstream.cancel();
                done = true;
                value = null;
                downstream.onError(new IndexOutOfBoundsException(decodeString(29, 63, 5702)));
            } else {
                value = t;
            }
        }

        private static short[] encodedStrings = new short[] {18122, 18166, 18171, 18110, 18157, 18161, 18155, 18156, 18173, 18171, 18110, 18126, 18155, 18172, 18162, 18167, 18157, 18166, 18171, 18156, 18110, 18167, 18157, 18110, 18171, 18163, 18158, 18154, 18151, 5650, 5673, 5673, 5734, 5675, 5671, 5672, 5695, 5734, 5667, 5674, 5667, 5675, 5667, 5672, 5682, 5685, 5734, 5679, 5672, 5734, 5682, 5678, 5667, 5734, 5654, 5683, 5668, 5674, 5679, 5685, 5678, 5667, 5684};

        private static String decodeString(int offset, int length, int key) {
            char[] result = new char[length - offset];
            for (int index = 0; index < length - offset; index++) result[index] = (char) (encodedStrings[offset + index] ^ key);
            return new String(result);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Downstream has already had its terminal signal, so a late error goes to
                // RxJavaPlugins2.onError rather than being dropped.
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            done = true;

            T v = value;
            value = null;

            // Null here means no item was held when the source completed.
            if (v == null) {
                downstream.onError(new NoSuchElementException(decodeString(0, 29, 18078)));
            } else {
                downstream.onSuccess(v);
            }
        }
    }
}
