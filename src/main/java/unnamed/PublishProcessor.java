package unnamed;

import androidx.annotation.Nullable;
import com.google.errorprone.annotations.CheckReturnValue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import org.jetbrains.annotations.NotNull;

/**
 * Processor that multicasts events to its currently subscribed subscribers,
 * signalling an error to a subscriber that has not requested enough items.
 *
 * @param <T> the value type to emit
 */
public final class PublishProcessor<T> extends FlowableProcessor<T> {
    /**
     * Message text for the errors raised by the outer class, sliced by decodeString with an index
     * range and a mask.
     */
    private static short[] encodedStrings = { 10299, 10298, 10266, 10289, 10284, 10272, 10356, 10295, 10293, 10296, 10296, 10289,
            10288, 10356, 10275, 10301, 10272, 10300, 10356, 10298, 10273, 10296, 10296, 10362, 10356, 10266, 10273,
            10296, 10296, 10356, 10274, 10293, 10296, 10273, 10289, 10279, 10356, 10293, 10278, 10289, 10356, 10291,
            10289, 10298, 10289, 10278, 10293, 10296, 10296, 10285, 10356, 10298, 10299, 10272, 10356, 10293, 10296,
            10296, 10299, 10275, 10289, 10288, 10356, 10301, 10298, 10356, 10342, 10362, 10284, 10356, 10299, 10276,
            10289, 10278, 10293, 10272, 10299, 10278, 10279, 10356, 10293, 10298, 10288, 10356, 10279, 10299, 10273,
            10278, 10295, 10289, 10279, 10362, -20627, -20628, -20665, -20624, -20624, -20627, -20624, -20702, -20639,
            -20637, -20626, -20626, -20633, -20634, -20702, -20619, -20629, -20618, -20630, -20702, -20628, -20617,
            -20626, -20626, -20692, -20702, -20660, -20617, -20626, -20626, -20702, -20620, -20637, -20626, -20617,
            -20633, -20623, -20702, -20637, -20624, -20633, -20702, -20635, -20633, -20628, -20633, -20624, -20637,
            -20626, -20626, -20613, -20702, -20628, -20627, -20618, -20702, -20637, -20626, -20626, -20627, -20619,
            -20633, -20634, -20702, -20629, -20628, -20702, -20688, -20692, -20614, -20702, -20627, -20622, -20633,
            -20624, -20637, -20618, -20627, -20624, -20623, -20702, -20637, -20628, -20634, -20702, -20623, -20627,
            -20617, -20624, -20639, -20633, -20623, -20692, 1404, 1405, 1373, 1398, 1387, 1383, 1331, 1392, 1394, 1407,
            1407, 1398, 1399, 1331, 1380, 1402, 1383, 1403, 1331, 1405, 1382, 1407, 1407, 1341, 1331, 1373, 1382, 1407,
            1407, 1331, 1381, 1394, 1407, 1382, 1398, 1376, 1331, 1394, 1377, 1398, 1331, 1396, 1398, 1405, 1398, 1377,
            1394, 1407, 1407, 1386, 1331, 1405, 1404, 1383, 1331, 1394, 1407, 1407, 1404, 1380, 1398, 1399, 1331, 1402,
            1405, 1331, 1313, 1341, 1387, 1331, 1404, 1379, 1398, 1377, 1394, 1383, 1404, 1377, 1376, 1331, 1394, 1405,
            1399, 1331, 1376, 1404, 1382, 1377, 1392, 1398, 1376, 1341 };
    /**
     * Wraps a child subscriber of a PublishProcessor and tracks its outstanding requests.
     *
     * @param <T> the value type received and emitted
     */
    public static final class PublishSubscription<T>
            extends AtomicLong
            implements Subscription {

        /**
         * Message text for the nested class only; its own decodeString reads this array, not the
         * outer one.
         */
        private static short[] encodedStrings = { 8902, 8938, 8944, 8937, 8929, 8869, 8939, 8938, 8945, 8869, 8928, 8936, 8940, 8945,
                8869, 8947, 8932, 8937, 8944, 8928, 8869, 8929, 8944, 8928, 8869, 8945, 8938, 8869, 8937, 8932, 8934,
                8942, 8869, 8938, 8931, 8869, 8951, 8928, 8948, 8944, 8928, 8950, 8945, 8950 };
        private static final long serialVersionUID = 3562861878281475070L;

        /**
         * The counter this object inherits from AtomicLong holds the outstanding request count, or
         * Long.MIN_VALUE once cancelled.
         */
        public final Subscriber2<? super T> downstream;

        public final PublishProcessor<T> parent;

        /**
         * Constructs a PublishSubscription, wraps the actual subscriber and the state.
         *
         * @param actual the actual subscriber
         * @param parent the parent PublishProcessor
         */
        public PublishSubscription(Subscriber2<? super T> actual, PublishProcessor<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        /**
         * Requests that pass validation are added to this object's own counter.
         */
        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                for (;;) {
                    long r = get();
                    if (r == Long.MIN_VALUE) {
                        return;
                    }
                    long u = r + n;
                    if (u < 0L) {
                        u = Long.MAX_VALUE;
                    }
                    if (compareAndSet(r, u)) {
                        return;
                    }
                }
            }
        }
        
        @Override
        public void cancel() {
            // Only the first cancel sees a value other than Long.MIN_VALUE, so the parent removes
            // this subscriber at most once and repeated cancels do nothing.
            if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                parent.remove(this);
            }
        }

        /**
         * Returns true if this PublishSubscription has been cancelled.
         * @return true if this PublishSubscription has been cancelled
         */
        public boolean isCancelled() {
            return get() == Long.MIN_VALUE;
        }

        /**
         * Returns true if the child subscriber has no outstanding requests.
         * @return true if the child subscriber has no outstanding requests
         */
        public boolean isEmpty() {
            return get() == 0;
        }

        /**
         * Directly and synchronously emit a new value received from upstream,
         * or signal an error if the child has not requested it.
         * <p>The method should be called in a sequential manner just
         * like the Subscriber's methods should be.
         * @param value the value to emit
         */
        public void emitValue(T value) {
            // Read the counter once so the cancelled check, the zero check and the emit all act on
            // the same value.
            long r = get();
            if (r == Long.MIN_VALUE) {
                return;
            }
            // Any non-zero value means at least one item was requested, and the counter drops by
            // one after delivery.
            if (r != 0L) {
                downstream.onNext(value);
                for (;;) {
                    long c = get();
                    if (c == Long.MIN_VALUE || c == Long.MAX_VALUE || compareAndSet(c, c - 1)) {
                        break;
                    }
                }
            } else {
                // Cancel before signalling so the parent drops this subscriber and sends it
                // nothing more after the error.
                cancel();
                downstream.onError(new MissingBackpressureException(decodeString(0, 44, 8837)));
            }
        }

        /**
         * Emits a Throwable error to the child Subscriber.
         * @param ex the Throwable to emit
         */
        public void emitError(Throwable ex) {
            // An error arriving after cancellation goes to RxJavaPlugins2 instead of the
            // subscriber.
            if (get() != Long.MIN_VALUE) {
                downstream.onError(ex);
            } else {
                RxJavaPlugins2.onError(ex);
            }
        }

        /**
         * Emits a complete event to the child Subscriber.
         */
        public void emitComplete() {
            // Completion after cancellation is dropped.
            if (get() != Long.MIN_VALUE) {
                downstream.onComplete();
            }
        }

    /**
     * Returns encodedStrings[index] up to encodedStrings[length - 1], each XORed with mask. The
     * second argument is an end index, not a count: (0, 44, m) yields 44 chars.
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

    /** The terminated indicator for the subscribers array. */
    public static final PublishSubscription[] TERMINATED = new PublishSubscription[0];
    /** An empty subscribers array to avoid allocating it all the time. */
    public static final PublishSubscription[] EMPTY = new PublishSubscription[0];

    /** The array of currently subscribed subscribers. */
    public final AtomicReference<PublishSubscription<T>[]> subscribers;

    /** The error, write before terminating and read after checking subscribers. */
    public Throwable error;

    /**
     * Creates a new PublishProcessor.
     * @param <T> the value type to emit
     * @return the new PublishProcessor instance
     */
    @CheckReturnValue
    @NotNull
    public static <T> PublishProcessor<T> create() {
        return new PublishProcessor<T>();
    }

    /**
     * Constructs a PublishProcessor.
     */
    @SuppressWarnings("unchecked")
    public PublishProcessor() {
        // EMPTY and TERMINATED are both zero-length, so every check tells them apart by identity,
        // never by length.
        this.subscribers = new AtomicReference<PublishSubscription<T>[]>(EMPTY);
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        PublishSubscription<T> ps = new PublishSubscription<T>(s, this);
        // onSubscribe runs before add so the subscriber can request or cancel first.
        s.onSubscribe(ps);
        if (add(ps)) {
            // A cancel inside onSubscribe may have tried to remove before add ran, so remove
            // again.
            if (ps.isCancelled()) {
                remove(ps);
            }
        } else {
            // add fails only after termination, and error is written before TERMINATED is set, so
            // this read sees the final error or null.
            Throwable ex = error;
            if (ex != null) {
                s.onError(ex);
            } else {
                s.onComplete();
            }
        }
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically
     * or returns false if the subscribers array is terminated.
     * @param ps the subscriber to add
     * @return true if successful, false if the subscriber array is terminated
     */
    public boolean add(PublishSubscription<T> ps) {
        // Copy-on-write with a CAS retry. A published array is never changed afterwards, so an
        // emitter iterating a snapshot sees a fixed list.
        for (;;) {
            PublishSubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;
            @SuppressWarnings("unchecked")
            PublishSubscription<T>[] b = new PublishSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to the subscribers array.
     * @param ps the subscriber to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(PublishSubscription<T> ps) {
        for (;;) {
            PublishSubscription<T>[] a = subscribers.get();
            // Nothing can be removed from EMPTY or TERMINATED. Keeping TERMINATED here stops a
            // late cancel from reviving the processor.
            if (a == TERMINATED || a == EMPTY) {
                return;
            }
            int n = a.length;

            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            // Not found, for example already removed by an earlier cancel.
            if (j < 0) {
                return;
            }
            PublishSubscription<T>[] b;
            // Removing the last subscriber reuses the shared EMPTY array instead of allocating a
            // new one.
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishSubscription[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * All or nothing. If any current subscriber has no outstanding request, nothing is emitted and
     * false is returned. With no subscribers it returns true. A null item terminates the processor
     * with an error and still returns true.
     */
    public boolean offer(T t) {
        if (t == null) {
            onError(new NullPointerException(decodeString(0, 92, 10324)));
            return true;
        }
        PublishSubscription<T>[] array = subscribers.get();

        for (PublishSubscription<T> s : array) {
            if (s.isEmpty()) {
                return false;
            }
        }
        // A subscriber cancelled between the two loops is skipped inside emitValue.
        for (PublishSubscription<T> s : array) {
            s.emitValue(t);
        }
        return true;
    }

    @Override
    public boolean hasSubscribers() {
        return subscribers.get().length != 0;
    }

    @Nullable
    @Override
    public Throwable getThrowable() {
        if (subscribers.get() == TERMINATED) {
            return error;
        }
        return null;
    }

    @Override
    public boolean hasThrowable() {
        return subscribers.get() == TERMINATED && error != null;
    }

    @Override
    public boolean hasComplete() {
        return subscribers.get() == TERMINATED && error == null;
    }

    /**
     * Upstream is asked for everything, because limits are enforced per subscriber in emitValue.
     */
    @Override
    public void onSubscribe(Subscription s) {
        if (subscribers.get() == TERMINATED) {
            s.cancel();
        } else {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        // Each subscriber with no outstanding request is cancelled and gets a
        // MissingBackpressureException2; the others still receive the item.
        NullChecks.requireNonNull(t, decodeString(185, 277, 1299));

        PublishSubscription<T>[] array = subscribers.get();

        for (PublishSubscription<T> s : array) {
            s.emitValue(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        NullChecks.requireNonNull(t, decodeString(92, 185, -20734));

        // A second terminal error goes to RxJavaPlugins2, so subscribers never see two terminal
        // events.
        if (subscribers.get() == TERMINATED) {
            RxJavaPlugins2.onError(t);
            return;
        }
        // Written before the swap to TERMINATED so that getThrowable and late subscribers read it.
        error = t;

        // getAndSet hands the live subscribers to exactly one terminating call.
        for (PublishSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
            s.emitError(t);
        }
    }

    @Override
    public void onComplete() {
        // A repeated or late completion is ignored.
        if (subscribers.get() == TERMINATED) {
            return;
        }

        for (PublishSubscription<T> s : subscribers.getAndSet(TERMINATED)) {
            s.emitComplete();
        }
    }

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
