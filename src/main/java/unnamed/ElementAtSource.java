package unnamed;

/**
 * Takes the element at an index of a Flowable.
 */
public final class ElementAtSource {
    private ElementAtSource() {
    }

    /**
     * Requests everything, hands the element at index to onSuccess and cancels the rest; a source
     * that ends first completes empty. Signals after the end are dropped (errors go to the global
     * handler).
     */
    public static final class ElementAtSubscriber<T> implements Subscriber2<T>, Disposable3 {
        final MaybeObserver<? super T> downstream;
        final long index;
        Subscription upstream;
        long count;
        boolean done;

        public ElementAtSubscriber(MaybeObserver<? super T> downstream, long index) {
            this.downstream = downstream;
            this.index = index;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }
            if (count++ == index) {
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = SubscriptionHelper.CANCELLED;
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
