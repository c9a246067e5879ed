/*
 * Merges pre-sorted lists, one from each parallel rail, into a single sorted stream that respects
 * downstream demand. Each inner subscriber forwards its rail's list to innerNext and errors to
 * innerError. Once every rail has delivered, drain repeatedly picks the smallest current head by
 * the comparator and advances that list's cursor. The coordinator's own integer value is a
 * work-in-progress counter that keeps drain to one thread at a time. requested, remaining, error
 * and cancelled are shared between callers.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SortedMerge<T> extends AbstractFlowable<T> {
    public final SourceGroup<List<T>> sources;

    public final Comparator<? super T> comparator;

    public SortedMerge(SourceGroup<List<T>> sources, Comparator<? super T> comparator) {
        this.sources = sources;
        this.comparator = comparator;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        SortedMergeCoordinator<T> coordinator = new SortedMergeCoordinator<T>(subscriber, sources.getParallelism(), comparator);
        // The downstream receives the subscription before any rail is subscribed, so it can
        // request or cancel before the lists arrive.
        subscriber.onSubscribe(coordinator);

        sources.subscribeActual(coordinator.inners);
    }

    public static final class SortedMergeCoordinator<T> extends AtomicInteger implements Subscription {


        private static final long serialVersionUID = 3481980673745556697L;

        public final Subscriber2<? super T> downstream;

        public final SortedMergeInner<T>[] inners;

        /**
         * Inner i writes queues[i], which drain later reads. indexes[i] is the position of the
         * next unread element in that list.
         */
        public final List<T>[] queues;

        public final int[] indexes;

        public final AtomicLong requested;

        public final AtomicInteger remaining;

        public final AtomicReference<Throwable> error;

        public final Comparator<? super T> comparator;

        public volatile boolean cancelled;

        public SortedMergeCoordinator(Subscriber2<? super T> downstream, int n, Comparator<? super T> comparator) {
            requested = new AtomicLong();
            remaining = new AtomicInteger();
            error = new AtomicReference<Throwable>();
            this.downstream = downstream;
            this.comparator = comparator;
            @SuppressWarnings("unchecked")
            SortedMergeInner<T>[] a = new SortedMergeInner[n];
            for (int i = 0; i < n; i++) {
                a[i] = new SortedMergeInner<T>(this, i);
            }
            this.inners = a;
            @SuppressWarnings("unchecked")
            List<T>[] q = new List[n];
            this.queues = q;
            this.indexes = new int[n];
            remaining.lazySet(n);
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);

                // Until all lists have arrived, demand is only recorded; the last innerNext call
                // starts the drain.
                if (remaining.get() == 0) {
                    drain();
                }
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;

                cancelAll();

                // Clears the lists only if no drain is running; otherwise the running drain sees
                // cancelled and clears them. The counter stays above zero, so any later drain call
                // returns at once.
                if (getAndIncrement() == 0) {
                    Arrays.fill(queues, null);
                }
            }
        }

        public void cancelAll() {
            for (SortedMergeInner<T> inner : inners) {
                inner.cancel3();
            }
        }

        public void innerNext(List<T> t, int index) {
            queues[index] = t;
            if (remaining.decrementAndGet() == 0) {
                drain();
            }
        }

        public void innerError(Throwable ex) {
            // Only the first error is kept and triggers drain. A later, different throwable goes
            // to RxJavaPlugins2.onError, and the same one arriving again is dropped.
            if (error.compareAndSet(null, ex)) {
                drain();
            } else
            if (ex != error.get()) {
                RxJavaPlugins2.onError(ex);
            }
        }

        public void drain() {
            // A caller that finds the counter non-zero only increments it, so the thread already
            // draining runs another pass.
            if (getAndIncrement() != 0) {
                return;
            }

            Subscriber2<? super T> a = downstream;
            List<T>[] qs = queues;
            int[] idxs = indexes;
            int n = idxs.length;

            int missed = 1;

            for (;;) {

                long r = requested.get();
                long e = 0;

                while (e != r) {
                    if (cancelled) {
                        Arrays.fill(qs, null);
                        return;
                    }

                    Throwable ex = error.get();
                    if (ex != null) {
                        cancelAll();
                        Arrays.fill(qs, null);
                        a.onError(ex);
                        return;
                    }

                    int chosen = -1;
                    T chosenValue = null;

                    // Scans every rail and skips exhausted lists. A head replaces the candidate
                    // only when the comparator finds the candidate strictly greater, so on ties
                    // the lower rail index wins. For example, rails [1, 4] and [2, 3] emit 1, 2,
                    // 3, 4.
                    for (int i = 0; i < n; i++) {
                        List<T> qi = qs[i];
                        int idx = idxs[i];
                        if (qi.size() == idx) {
                            continue;
                        }

                        if (chosenValue == null) {
                            chosen = i;
                            chosenValue = qi.get(idx);
                        } else {
                            T w = qi.get(idx);

                            boolean less;
                            try {
                                less = comparator.compare(chosenValue, w) > 0;
                            } catch (Throwable exc) {
                                // A comparator failure ends the stream. Rails are cancelled, the
                                // lists are released, and the downstream receives the first stored
                                // error, which is this one if no error was stored before.
                                ExceptionHelper.throwIfFatal(exc);
                                cancelAll();
                                Arrays.fill(qs, null);

                                if (!error.compareAndSet(null, exc)) {
                                    RxJavaPlugins2.onError(exc);
                                }

                                a.onError(error.get());
                                return;
                            }

                            if (less) {
                                chosen = i;
                                chosenValue = w;
                            }
                        }
                    }

                    if (chosenValue == null) {
                        Arrays.fill(qs, null);
                        a.onComplete();
                        return;
                    }

                    a.onNext(chosenValue);
                    idxs[chosen]++;

                    e++;
                }

                // Demand is used up, but cancellation, a stored error and exhaustion are still
                // checked. This lets the stream end right after its last element without another
                // request call.
                if (e == r) {
                    if (cancelled) {
                        Arrays.fill(qs, null);
                        return;
                    }

                    Throwable ex = error.get();
                    if (ex != null) {
                        cancelAll();
                        Arrays.fill(qs, null);
                        a.onError(ex);
                        return;
                    }

                    boolean empty = true;

                    for (int i = 0; i < n; i++) {
                        int idx = idxs[i];
                        List<T> q = qs[i];
                        if (idx != q.size()) {
                            empty = false;
                            break;
                        }
                    }

                    if (empty) {
                        Arrays.fill(qs, null);
                        a.onComplete();
                        return;
                    }
                }

                if (e != 0) {
                    // Long.MAX_VALUE means unbounded demand and is left unchanged; otherwise the
                    // emitted count is subtracted. For example, request(3) on rails [1, 4] and [2,
                    // 3] emits 1, 2, 3 and leaves 0; a following request(1) emits 4 and completes.
                    if (r != Long.MAX_VALUE) {
                        requested.addAndGet(-e);
                    }
                }

                int w = get();
                // Exits only if no drain call arrived during this pass; otherwise it loops again
                // to pick up new demand or state.
                if (w == missed) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }

    }

    /**
     * Forwards one rail's list to the coordinator, tagged with that rail's index. Completion
     * carries no data, so onComplete does nothing.
     */
    public static final class SortedMergeInner<T> extends AtomicReference<Subscription> implements FlowableSubscriber2<List<T>> {

        private static final long serialVersionUID = 6751017204873808094L;

        public final SortedMergeCoordinator<T> parent;

        public final int index;

        public SortedMergeInner(SortedMergeCoordinator<T> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Stores the subscription only once and passes Long.MAX_VALUE as the amount to request
            // from the rail.
            SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(List<T> t) {
            parent.innerNext(t, index);
        }

        @Override
        public void onError(Throwable t) {
            parent.innerError(t);
        }

        @Override
        public void onComplete() {
            // ignored
        }

        public void cancel3() {
            SubscriptionHelper.cancel(this);
        }
    }

}
