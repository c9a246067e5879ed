package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a {@link Subscription} kept in an AtomicReference; {@link #CANCELLED} marks a
 * cancelled holder.
 */
public enum SubscriptionHelper implements Subscription {
    CANCELLED;

    @Override
    public void request(long n) {
        // The marker ignores requests.
    }

    @Override
    public void cancel() {
        // The marker is never cancelled itself.
    }

    /** True when next may become the upstream: not null and nothing set yet. */
    public static boolean validate(Subscription current, Subscription next) {
        if (next == null) {
            RxJavaPlugins2.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.cancel();
            RxJavaPlugins2.onError(new IllegalStateException("Subscription already set!"));
            return false;
        }
        return true;
    }

    /** A request amount must be positive. */
    public static boolean validate(long n) {
        if (n <= 0) {
            RxJavaPlugins2.onError(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }

    public static boolean setOnce(AtomicReference<Subscription> field, Subscription s) {
        if (!field.compareAndSet(null, java.util.Objects.requireNonNull(s, "s is null"))) {
            s.cancel();
            if (field.get() != CANCELLED) {
                RxJavaPlugins2.onError(new IllegalStateException("Subscription already set!"));
            }
            return false;
        }
        return true;
    }

    /** setOnce, then requests n from the subscription. */
    public static boolean setOnce(AtomicReference<Subscription> field, Subscription s, long n) {
        if (setOnce(field, s)) {
            s.request(n);
            return true;
        }
        return false;
    }

    public static boolean cancel(AtomicReference<Subscription> field) {
        Subscription current = field.get();
        if (current != CANCELLED) {
            current = field.getAndSet(CANCELLED);
            if (current != CANCELLED) {
                if (current != null) {
                    current.cancel();
                }
                return true;
            }
        }
        return false;
    }

    /** Sets the subscription and hands it what was requested before it arrived. */
    public static boolean deferredSetOnce(AtomicReference<Subscription> field, AtomicLong requested, Subscription s) {
        if (setOnce(field, s)) {
            long r = requested.getAndSet(0L);
            if (r != 0L) {
                s.request(r);
            }
            return true;
        }
        return false;
    }

    /** Requests from the subscription, or keeps the amount until deferredSetOnce sets one. */
    public static void deferredRequest(AtomicReference<Subscription> field, AtomicLong requested, long n) {
        Subscription s = field.get();
        if (s != null) {
            s.request(n);
        } else if (validate(n)) {
            BackpressureHelper.add(requested, n);
            s = field.get();
            if (s != null) {
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    s.request(r);
                }
            }
        }
    }
}
