/*
 * FlatMapSingleSubscriber handles both phases in one object: it first observes the Single, then
 * subscribes itself to the mapped Publisher. The Single's Disposable3 is kept in upstream, and the
 * Publisher's Subscription goes into mainSubscription through a deferred set-once. The AtomicLong
 * base is passed to both deferredSetOnce and deferredRequest as the shared counter for requests
 * made before that Subscription exists.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps the onSuccess value of the source Single onto a Publisher and relays its
 * signals to the downstream subscriber.
 *
 * @param <T> the input value type
 * @param <R> the result value type
 */
public final class SingleFlatMapObservable<T, R> extends AbstractFlowable<R> {

    public final SingleSource2<T> source;

    public final FunctionAction<? super T, ? extends Publisher<? extends R>> mapper;

    public SingleFlatMapObservable(SingleSource2<T> source, FunctionAction<? super T, ? extends Publisher<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber2<? super R> s) {
        source.subscribe(new FlatMapSingleSubscriber<>(s, mapper));
    }

    public static final class FlatMapSingleSubscriber<S, T> extends AtomicLong
            implements SingleObserver2<S>, FlowableSubscriber2<T>, Subscription {
        private static final long serialVersionUID = 7759721921468635667L;
        private static short[] encodedChars = new short[]{24697, 24677, 24680, 24621, 24672, 24684, 24701, 24701, 24680, 24703, 24621, 24703, 24680, 24697, 24696, 24703, 24675, 24680, 24681, 24621, 24684, 24621, 24675, 24696, 24673, 24673, 24621, 24669, 24696, 24687, 24673, 24676, 24702, 24677, 24680, 24703};
        public final Subscriber2<? super T> downstream;

        public final AtomicReference<Subscription> mainSubscription;

        public final FunctionAction<? super S, ? extends Publisher<? extends T>> mapper;

        /**
         * The Single's handle, set before downstream is told about the subscription, so cancel can
         * always dispose it.
         */
        public Disposable3 upstream;

        public FlatMapSingleSubscriber(Subscriber2<? super T> downstream, FunctionAction<? super S, ? extends Publisher<? extends T>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.mainSubscription = new AtomicReference<>();
        }

        @Override
        public void cancel() {
            // Disposes the Single and cancels the Publisher, which covers whichever phase is
            // active.
            upstream.dispose();
            SubscriptionHelper.cancel(mainSubscription);
        }

        @Override
        public void onSubscribe(Subscription s) {
            SubscriptionHelper.deferredSetOnce(this.mainSubscription, this, s);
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
        public void onSubscribe(Disposable3 d) {
            upstream = d;
            // Downstream gets this object as its Subscription before any Publisher exists, which
            // is why request has to go through the deferred path.
            downstream.onSubscribe(this);
        }

        @Override
        public void onSuccess(S s) {
            Publisher<? extends T> o;

            try {
                // A null Publisher from the mapper is rejected here and reported like a mapper
                // that throws.
                o = NullChecks.requireNonNull(mapper.apply(s), decodeChars(0, 36, 24589));
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            // Because this same object subscribes, the Publisher's onSubscribe, onNext, onError
            // and onComplete all reach the FlowableSubscriber2 methods and are relayed downstream.
            o.subscribe(this);
        }

        @Override
        public void request(long n) {
            SubscriptionHelper.deferredRequest(mainSubscription, this, n);
        }

        /**
         * XORs encodedChars in [start, end) with key to build the message used for a null
         * Publisher.
         */
        private static String decodeChars(int start, int end, int key) {
            final char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }
    }

}
