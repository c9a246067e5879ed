package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The subscription of an operator that ends with at most one value known only at the end: the
 * value goes out once it is known AND the downstream has requested, whichever comes last.
 */
public class DeferredScalarSubscription<T> extends AtomicInteger implements Subscription {

    private static final long serialVersionUID = -2151279923272604993L;

    static final int NO_REQUEST_NO_VALUE = 0;
    static final int NO_REQUEST_HAS_VALUE = 1;
    static final int HAS_REQUEST_NO_VALUE = 2;
    static final int HAS_REQUEST_HAS_VALUE = 3;
    static final int CANCELLED = 4;

    public final Subscriber2<? super T> downstream;

    public T value;

    public DeferredScalarSubscription(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void request(long n) {
        if (!SubscriptionHelper.validate(n)) {
            return;
        }
        for (;;) {
            int state = get();
            if ((state & ~NO_REQUEST_HAS_VALUE) != 0) {
                return;
            }
            if (state == NO_REQUEST_HAS_VALUE) {
                if (compareAndSet(NO_REQUEST_HAS_VALUE, HAS_REQUEST_HAS_VALUE)) {
                    T v = value;
                    value = null;
                    downstream.onNext(v);
                    if (get() != CANCELLED) {
                        downstream.onComplete();
                    }
                }
                return;
            }
            if (compareAndSet(NO_REQUEST_NO_VALUE, HAS_REQUEST_NO_VALUE)) {
                return;
            }
        }
    }

    /** Delivers v now if it was requested, else keeps it until the request. */
    public final void complete(T v) {
        int state = get();
        for (;;) {
            if (state == HAS_REQUEST_NO_VALUE) {
                lazySet(HAS_REQUEST_HAS_VALUE);
                downstream.onNext(v);
                if (get() != CANCELLED) {
                    downstream.onComplete();
                }
                return;
            }
            if ((state & ~HAS_REQUEST_NO_VALUE) != 0) {
                return;
            }
            value = v;
            if (compareAndSet(NO_REQUEST_NO_VALUE, NO_REQUEST_HAS_VALUE)) {
                return;
            }
            state = get();
            if (state == CANCELLED) {
                value = null;
                return;
            }
        }
    }

    @Override
    public void cancel() {
        set(CANCELLED);
        value = null;
    }

    public final boolean isCancelled() {
        return get() == CANCELLED;
    }
}
