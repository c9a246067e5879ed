package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** The inner side of the concatenating operators: one inner Publisher at a time, keeping the demand left over between them. */
public final class ConcatMapFlow {
    private ConcatMapFlow() {
    }

    /** What the inner subscriber reports to its operator. */
    public interface InnerSupport<T> {
        void innerNext(T value);

        void innerError(Throwable e);

        void innerComplete();
    }

    /**
     * Subscribes to the inner Publishers one after another. The downstream's demand is kept here:
     * what one inner did not use goes to the next (Long.MAX_VALUE means unbounded).
     */
    public static final class InnerSubscriber<R> extends SwitchableSubscription implements FlowableSubscriber<R> {

        final InnerSupport<R> parent;

        long produced;

        public InnerSubscriber(InnerSupport<R> parent) {
            super(false);
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Subscription s) {
            setSubscription(s);
        }

        @Override
        public void onNext(R t) {
            produced++;
            parent.innerNext(t);
        }

        @Override
        public void onError(Throwable t) {
            consumeProduced();
            parent.innerError(t);
        }

        @Override
        public void onComplete() {
            consumeProduced();
            parent.innerComplete();
        }

        private void consumeProduced() {
            long p = produced;
            if (p != 0L) {
                produced = 0L;
                produced(p);
            }
        }

        public synchronized boolean isUnbounded() {
            return requested == Long.MAX_VALUE;
        }
    }

    /** Emits one value and completes, on the first request. */
    public static final class ScalarSubscription<T> implements Subscription {

        final T value;

        final Subscriber2<? super T> subscriber;

        final AtomicBoolean once = new AtomicBoolean();

        public ScalarSubscription(T value, Subscriber2<? super T> subscriber) {
            this.value = value;
            this.subscriber = subscriber;
        }

        @Override
        public void request(long n) {
            if (n > 0L && once.compareAndSet(false, true)) {
                subscriber.onNext(value);
                subscriber.onComplete();
            }
        }

        @Override
        public void cancel() {
            once.set(true);
        }
    }
}
