/*
 * Splits a flowable into consecutive windows. Each window is a UnicastProcessor handed downstream
 * inside a WindowFlowable, and every item from the boundary publisher closes the current window
 * and opens the next. Source items and boundary markers share one queue. Terminal events from
 * either side set done, and errors are gathered in an ErrorCollector. A single drain pass at a
 * time processes that state, using the AtomicInteger that WindowMainSubscriber extends as a work
 * counter. windowCount tracks the open windows plus the outer subscription, and upstream is
 * cancelled only once it reaches zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class WindowBoundary<T, B> extends AbstractOperator<T, AbstractFlowable<T>> {

    /**
     * The publisher whose items mark window boundaries.
     */
    public final Publisher<B> other;
    /**
     * The capacity hint passed to each new UnicastProcessor.
     */
    public final int size;

    public WindowBoundary(AbstractFlowable<T> source, Publisher<B> other, int size) {
        super(source);
        this.other = other;
        this.size = size;
    }
    @Override
    public void subscribeActual(Subscriber2<? super AbstractFlowable<T>> s) {
        WindowMainSubscriber<T, B> parent = new WindowMainSubscriber<T, B>(s, size);

        // Downstream gets the subscription before any window exists, so it can request windows.
        s.onSubscribe(parent);

        // open the first window
        parent.onBoundaryNext();

        // The first boundary marker was queued before either subscription, so the first source
        // item already finds an open window.
        other.subscribe(parent.boundaryObserver);
        source.subscribe(parent);
    }

    public static final class WindowMainSubscriber<T, B>
            extends AtomicInteger
            implements FlowableSubscriber<T>, Subscription, Runnable {


        private static short[] encoded;

        static {
            WindowMainSubscriber.encoded = new short[]{6724,6760,6770,6763,6755,6695,6761,6760,6771,6695,6755,6754,6763,6766,6769,6754,6773,6695,6758,6695,6768,6766,6761,6755,6760,6768,6695,6755,6770,6754,6695,6771,6760,6695,6763,6758,6756,6764,6695,6760,6753,6695,6773,6754,6774,6770,6754,6772,6771,6772};
        }

        private static String decode(final int start, final int end, final int key) {
            final char[] array = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                array[i] = (char)(WindowMainSubscriber.encoded[start + i] ^ key);
            }
            return new String(array);
        }

        private static final long serialVersionUID = 2233020065421370272L;


        /**
         * A sentinel queued for each boundary and compared by identity. It is never passed
         * downstream.
         */
        public static final Object BOUNDARY_MARKER = new Object();

        public final Subscriber2<? super AbstractFlowable<T>> downstream;

        public final ConcurrentQueue<Object> queue;

        public final ErrorCollector errors;

        public final BoundaryObserver<T, B> boundaryObserver;

        public final int size;

        public final AtomicReference<Subscription> upstream;
        /**
         * Starts at 1 for the outer subscription, and each opened window adds one. For example,
         * one open window gives 2. A downstream cancel brings it to 1, and when that window ends,
         * run brings it to 0 and cancels upstream.
         */
        public final AtomicInteger windowCount;

        public final AtomicBoolean cancelled;

        public final AtomicLong requested;

        /**
         * Windows emitted so far, compared against requested. It is saved back only when a drain
         * pass idles.
         */
        public long emitted;

        /**
         * The currently open window, or null when no window is open.
         */
        public UnicastProcessor<T> window;

        public volatile boolean done;

        public WindowMainSubscriber(Subscriber2<? super AbstractFlowable<T>> downstream, int size) {
            this.downstream = downstream;
            this.size = size;
            this.boundaryObserver = new BoundaryObserver<T, B>(this);
            this.upstream = new AtomicReference<Subscription>();
            this.windowCount = new AtomicInteger(1);
            this.queue = new ConcurrentQueue<Object>();
            this.errors = new ErrorCollector();
            this.cancelled = new AtomicBoolean();
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Requests Long.MAX_VALUE from upstream. Source items are not backpressured; only new
            // windows need demand.
            SubscriptionHelper.setOnce(upstream, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(T t) {
            queue.offer(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // Once the source ends, the boundary is disposed. Only an error the collector accepts
            // sets done and drains.
            boundaryObserver.dispose();
            if (errors.tryAddThrowable(t)) {
                done = true;
                drain();
            }
        }

        @Override
        public void onComplete() {
            boundaryObserver.dispose();
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            BackpressureHelper.add(requested, n);
        }

        @Override
        public void cancel() {
            // compareAndSet makes repeated cancels count once against windowCount. Windows still
            // open keep upstream alive until they end.
            if (cancelled.compareAndSet(false, true)) {
                boundaryObserver.dispose();
                if (windowCount.decrementAndGet() == 0) {
                    SubscriptionHelper.cancel(upstream);
                }
            }
        }

        @Override
        public void run() {
            // Passed to each UnicastProcessor as its Runnable. Each call releases one count, and
            // the last release cancels upstream.
            if (windowCount.decrementAndGet() == 0) {
                SubscriptionHelper.cancel(upstream);
            }
        }

        public void drain() {
            // Only the call that moves the counter from 0 drains. Other calls just raise it so the
            // running loop goes around again.
            if (getAndIncrement() != 0) {
                return;
            }

            Subscriber2<? super AbstractFlowable<T>> a = downstream;
            ConcurrentQueue<Object> q = queue;
            ErrorCollector e = errors;
            long r = emitted;
            int missed = 1;

            for (;;) {
                // Every window and the outer side are gone, so queued items are dropped and the
                // loop stops.
                if (windowCount.get() == 0) {
                    q.clear();
                    window = null;
                    return;
                }

                UnicastProcessor<T> w = window;
                boolean d = done;

                // An error takes priority over waiting items: the queue is cleared without
                // delivering them.
                if (d && e.get() != null) {
                    q.clear();
                    Throwable ex = e.terminate();
                    if (w != null) {
                        window = null;
                        w.onError(ex);
                    }
                    a.onError(ex);
                    return;
                }

                Object o = q.poll();

                boolean empty = o == null;

                // Normal completion waits for an empty queue, so items already queued still reach
                // the open window.
                if (d && empty) {
                    Throwable ex = e.terminate();
                    if (ex == null) {
                        if (w != null) {
                            window = null;
                            w.onComplete();
                        }
                        a.onComplete();
                    } else {
                        if (w != null) {
                            window = null;
                            w.onError(ex);
                        }
                        a.onError(ex);
                    }
                    return;
                }

                if (empty) {
                    emitted = r;
                    // Subtracts the passes already accounted for. A nonzero result means more
                    // signals arrived meanwhile.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    if (o == BOUNDARY_MARKER) {
                        if (w != null) {
                            window = null;
                            w.onComplete();
                        }

                        // After cancel, a boundary still completes the old window but opens no new
                        // one.
                        if (!cancelled.get()) {

                            w = UnicastProcessor.create(size, this);
                            window = w;
                            windowCount.getAndIncrement();

                            // A new window needs outstanding demand. With requested 3 and r 3, the
                            // source and boundary are cut off, a MissingBackpressureException is
                            // recorded, and the next pass ends the stream.
                            if (r != requested.get()) {
                                ++r;
                                WindowFlowable<T> wf = new WindowFlowable<T>(w);
                                a.onNext(wf);
                                // If tryAbandon reports true after onNext, the fresh window is
                                // completed at once.
                                if (wf.tryAbandon()) {
                                    w.onComplete();
                                }

                            } else {
                                SubscriptionHelper.cancel(upstream);
                                boundaryObserver.dispose();
                                e.tryAddThrowable(new MissingBackpressureException(decode(0, 50, 6663)));
                                done = true;
                            }
                        }
                    } else {
                        @SuppressWarnings("unchecked")
                        T v = (T)o;
                        // Any non-marker queue entry is a source item for the current window.
                        w.onNext(v);
                    }
                }
            }
        }

        public void onBoundaryError(Throwable ex) {
            // A boundary failure cancels the source and, if the collector accepts it, ends
            // everything with that error.
            SubscriptionHelper.cancel(upstream);
            if (errors.tryAddThrowable(ex)) {
                done = true;
                drain();
            }
        }

        public void onBoundaryComplete() {
            // Boundary completion also cancels the source, and the queued items drain before
            // completion.
            SubscriptionHelper.cancel(upstream);
            done = true;
            drain();
        }

        public void onBoundaryNext() {
            queue.offer(BOUNDARY_MARKER);
            drain();
        }
    }

    public static final class BoundaryObserver<T, B> extends DisposableSubscriber<B> {

        public final WindowMainSubscriber<T, B> parent;

        /**
         * Blocks signals after a terminal one. A late error goes to the global handler instead of
         * the parent.
         */
        public boolean done;

        public BoundaryObserver(WindowMainSubscriber<T, B> parent) {
            this.parent = parent;
        }

        @Override
        public void onNext(B t) {
            if (done) {
                return;
            }
            parent.onBoundaryNext();
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            parent.onBoundaryError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            parent.onBoundaryComplete();
        }
    }
}
