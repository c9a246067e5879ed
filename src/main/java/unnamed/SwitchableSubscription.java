package unnamed;

/**
 * Stands between a downstream and a series of upstream Subscriptions that replace each other
 * (a repeated or resumed source): it keeps the downstream's outstanding demand, less what was
 * already produced, and asks each new upstream for it. Cancelling cancels the current upstream
 * and every later one. cancelOnReplace tells whether a replaced upstream is cancelled.
 */
public class SwitchableSubscription implements Subscription {

    final boolean cancelOnReplace;

    Subscription actual;

    long requested;

    volatile boolean cancelled;

    public SwitchableSubscription(boolean cancelOnReplace) {
        this.cancelOnReplace = cancelOnReplace;
    }

    public final void setSubscription(Subscription s) {
        Subscription previous;
        long r;
        synchronized (this) {
            if (cancelled) {
                s.cancel();
                return;
            }
            previous = actual;
            actual = s;
            r = requested;
        }
        if (previous != null && cancelOnReplace) {
            previous.cancel();
        }
        if (r != 0L) {
            s.request(r);
        }
    }

    @Override
    public final void request(long n) {
        if (!SubscriptionHelper.validate(n)) {
            return;
        }
        Subscription s;
        synchronized (this) {
            if (requested != Long.MAX_VALUE) {
                requested = BackpressureHelper.addCap(requested, n);
            }
            s = actual;
        }
        if (s != null) {
            s.request(n);
        }
    }

    /** Deducts what the current upstream delivered from the outstanding demand. */
    public final void produced(long n) {
        synchronized (this) {
            if (requested != Long.MAX_VALUE) {
                long r = requested - n;
                if (r < 0L) {
                    RxJavaPlugins2.onError(new IllegalStateException("More produced than requested: " + r));
                    r = 0L;
                }
                requested = r;
            }
        }
    }

    @Override
    public void cancel() {
        Subscription s;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            s = actual;
        }
        if (s != null) {
            s.cancel();
        }
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
