/*
 * Joins two streams by time windows. Each left value stays open until the publisher that leftEnd
 * returns for it closes it through innerClose, and each right value does the same through
 * rightEnd. Every arrival is combined by resultSelector with each value currently open on the
 * other side. subscribeActual gives the downstream a GroupJoinSubscription, then subscribes a left
 * and a right EndSubscriber that report into it. Values, window closings, errors and completions
 * all end up in drain, which only one thread runs at a time, so the maps and indexes need no
 * locks.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableGroupJoin<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AbstractOperator<TLeft, R> {
    public final Publisher<? extends TRight> rightSource;

    public final FunctionAction<? super TLeft, ? extends Publisher<TLeftEnd>> leftEnd;

    public final FunctionAction<? super TRight, ? extends Publisher<TRightEnd>> rightEnd;

    public final BiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector;

    public FlowableGroupJoin(AbstractFlowable<TLeft> source, Publisher<? extends TRight> other,
            FunctionAction<? super TLeft, ? extends Publisher<TLeftEnd>> leftEnd,
            FunctionAction<? super TRight, ? extends Publisher<TRightEnd>> rightEnd,
            BiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector) {
        super(source);
        this.rightSource = other;
        this.leftEnd = leftEnd;
        this.rightEnd = rightEnd;
        this.resultSelector = resultSelector;
    }

    @Override
    public void subscribeActual(Subscriber2<? super R> s) {
        GroupJoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R> parent =
                new GroupJoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R>(
                        s, leftEnd, rightEnd, resultSelector);

        // The subscription is handed downstream before either source is subscribed, so request or
        // cancel can arrive before any value does.
        s.onSubscribe(parent);

        GroupJoinSupport.EndSubscriber left = new GroupJoinSupport.EndSubscriber(parent, true);
        // Both end subscribers are kept in disposables so that the cancel and error paths dispose
        // them.
        parent.disposables.add(left);

        GroupJoinSupport.EndSubscriber right = new GroupJoinSupport.EndSubscriber(parent, false);
        parent.disposables.add(right);

        // The left source is subscribed first. After that, items from either side may arrive on
        // any thread.
        source.subscribe(left);

        rightSource.subscribe(right);
    }

    /**
     * The AtomicInteger base is drain's work counter. Zero means idle, and each drain or cancel
     * call increments it.
     */
    public static final class GroupJoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R>
            extends AtomicInteger
            implements Subscription, GroupJoinSupport.JoinListener {

        private static final long serialVersionUID = -6071216598687999801L;

        /**
         * Masked text for the null-result and backpressure error messages, read through decode.
         */
        private static short[] encoded = {5397, 5433, 5411, 5434, 5426, 5494, 5432, 5433, 5410, 5494, 5427, 5435, 5439, 5410,
                5494, 5408, 5431, 5434, 5411, 5427, 5494, 5426, 5411, 5427, 5494, 5410, 5433, 5494, 5434, 5431, 5429,
                5437, 5494, 5433, 5424, 5494, 5412, 5427, 5415, 5411, 5427, 5413, 5410, 5413, 1330, 1294, 1283, 1350,
                1300, 1283, 1301, 1299, 1290, 1298, 1333, 1283, 1290, 1283, 1285, 1298, 1289, 1300, 1350, 1300, 1283,
                1298, 1299, 1300, 1288, 1283, 1282, 1350, 1287, 1350, 1288, 1299, 1290, 1290, 1350, 1296, 1287, 1290,
                1299, 1283, 372, 328, 325, 256, 332, 325, 326, 340, 357, 334, 324, 256, 338, 325, 340, 341, 338, 334,
                325, 324, 256, 321, 256, 334, 341, 332, 332, 256, 368, 341, 322, 332, 329, 339, 328, 325, 338, 7246,
                7282, 7295, 7226, 7272, 7283, 7293, 7282, 7278, 7263, 7284, 7294, 7226, 7272, 7295, 7278, 7279, 7272,
                7284, 7295, 7294, 7226, 7291, 7226, 7284, 7279, 7286, 7286, 7226, 7242, 7279, 7288, 7286, 7283, 7273,
                7282, 7295, 7272};

        public final Subscriber2<? super R> downstream;

        public final CompositeDisposable disposables;

        public final Queue3<Object> queue;

        /**
         * Open left values keyed by arrival index. Insertion order makes the pairings follow
         * arrival order.
         */
        public final Map<Integer, TLeft> leftValues;

        public final Map<Integer, TRight> rightValues;

        public final ErrorCollector errors;

        public final FunctionAction<? super TLeft, ? extends Publisher<TLeftEnd>> leftEnd;

        public final FunctionAction<? super TRight, ? extends Publisher<TRightEnd>> rightEnd;

        public final BiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector;

        /**
         * Outstanding downstream demand. request raises it, and each emitted batch lowers it.
         */
        public final AtomicLong requested;

        /**
         * Starts at 2, one count per main source. A source completion or a left error lowers it,
         * and drain completes downstream once it reads 0 and the queue is empty.
         */
        public final AtomicInteger active;

        /**
         * Next key for a left value. Only drain changes it.
         */
        public int leftIndex;

        public int rightIndex;

        public volatile boolean cancelled;

        /**
         * Queue tags. drain compares them with ==, which works because the offers always use these
         * same boxed instances.
         */
        public static final Integer LEFT_VALUE = 1;

        public static final Integer RIGHT_VALUE = 2;

        public static final Integer LEFT_CLOSE = 3;

        public static final Integer RIGHT_CLOSE = 4;

        // Decodes the XOR-masked characters of encoded in [start, end) with the given key.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        public GroupJoinSubscription(Subscriber2<? super R> actual,
                                     FunctionAction<? super TLeft, ? extends Publisher<TLeftEnd>> leftEnd,
                                     FunctionAction<? super TRight, ? extends Publisher<TRightEnd>> rightEnd,
                                     BiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector) {
            this.downstream = actual;
            this.requested = new AtomicLong();
            this.disposables = new CompositeDisposable();
            this.queue = new Queue3<Object>(Observable2.bufferSize());
            this.leftValues = new LinkedHashMap<Integer, TLeft>();
            this.rightValues = new LinkedHashMap<Integer, TRight>();
            this.errors = new ErrorCollector();
            this.leftEnd = leftEnd;
            this.rightEnd = rightEnd;
            this.resultSelector = resultSelector;
            this.active = new AtomicInteger(2);
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
            }
        }

        @Override
        public void cancel() {
            // Only the first call disposes. If no drain is running, the counter increment claims
            // the loop and the queue is cleared here. Otherwise the running drain sees cancelled
            // and clears the queue on exit.
            if (cancelled) {
                return;
            }
            cancelled = true;

            disposeAll();

            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }

        @Override
        public void innerValue(boolean isLeft, Object value) {
            // Tag and value are offered as a pair inside one lock, so two producers cannot
            // interleave them. drain polls them back two at a time.
            synchronized (this) {
                queue.offer(isLeft ? LEFT_VALUE : RIGHT_VALUE, value);
            }
            drain();
        }

        @Override
        public void innerClose(boolean isLeft, GroupJoinSupport.EndValue index) {
            synchronized (this) {
                queue.offer(isLeft ? LEFT_CLOSE : RIGHT_CLOSE, index);
            }
            drain();
        }

        @Override
        public void leftError(Throwable ex) {
            // When errors no longer accepts the throwable, it goes to RxJavaPlugins2.onError
            // instead of being lost.
            if (errors.tryAddThrowable(ex)) {
                active.decrementAndGet();
                drain();
            } else  {
                RxJavaPlugins2.onError(ex);
            }
        }

        @Override
        public void rightError(Throwable ex) {
            if (errors.tryAddThrowable(ex)) {
                drain();
            } else  {
                RxJavaPlugins2.onError(ex);
            }
        }

        @Override
        public void innerComplete(GroupJoinSupport.EndSubscriber sender) {
            // A finished main source is dropped from disposables and lowers active. drain decides
            // whether both sources are done.
            disposables.delete(sender);
            active.decrementAndGet();
            drain();
        }

        public void disposeAll() {
            disposables.dispose();
        }

        public void drain() {
            // Only the caller that moves the counter from 0 runs the loop. Other callers leave
            // their increment behind as a missed signal.
            if (getAndIncrement() != 0) {
                return;
            }

            Queue3<Object> q = queue;
            Subscriber2<? super R> a = downstream;
            int missed = 1;

            while (!cancelled) {
                // Errors are checked before polling, so a pending error wins over queued values.
                Throwable ex = errors.get();
                if (ex != null) {
                    q.clear();
                    disposeAll();

                    errorAll(a);
                    return;
                }

                // active is read before polling. If it is 0 and the queue is then empty, no more
                // items can arrive.
                boolean d = active.get() == 0;
                Integer mode = (Integer)q.poll();
                boolean empty = mode == null;

                if (d && empty) {
                    leftValues.clear();
                    rightValues.clear();
                    disposables.dispose();

                    a.onComplete();
                    return;
                }

                if (empty) {
                    // Subtracts the work already seen. A non-zero result means drain was called
                    // again in the meantime. Example: missed is 1, two more calls raised the
                    // counter to 3, addAndGet(-1) gives 2, and the loop runs again.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {
                    Object val = q.poll();

                    // -----------------------------------------------------------------
                    // Value received from the left
                    // -----------------------------------------------------------------

                    if (mode == LEFT_VALUE) {
                        @SuppressWarnings("unchecked")
                        TLeft left = (TLeft)val;

                        // Post-increment, so the first left value gets key 0 and the next gets 1.
                        int idx = leftIndex++;

                        leftValues.put(idx, left);

                        Publisher<TLeftEnd> p;

                        try {
                            // A null end publisher or a throwing leftEnd ends the whole stream
                            // through fail.
                            p = NullChecks.requireNonNull(leftEnd.apply(left), decode(84, 121, 288));
                        } catch (Throwable e) {
                            fail(e, a, q);
                            return;
                        }

                        GroupJoinSupport.EndValue left1EndEndValue = new GroupJoinSupport.EndValue(this, true, idx);
                        disposables.add(left1EndEndValue);

                        // Subscribing may record an error synchronously, hence the check right
                        // after it.
                        p.subscribe(left1EndEndValue);

                        if (errors.get() != null) {
                            q.clear();

                            disposeAll();
                            errorAll(a);
                            return;
                        }

                        // Each pair uses one requested unit, and nothing is buffered. With 2
                        // requested and 3 open right values, two pairs are emitted and then the
                        // stream fails with MissingBackpressureException.
                        long r = requested.get();
                        long e = 0;

                        for (TRight right : rightValues.values()) {
                            R w;

                            try {
                                w = NullChecks.requireNonNull(resultSelector.apply(left, right), decode(44, 84, 1382));
                            } catch (Throwable exc) {
                                fail(exc, a, q);
                                return;
                            }

                            if (e != r) {
                                a.onNext(w);
                                e++;
                            } else {

                                errors.tryAddThrowable(new MissingBackpressureException(decode(0, 44, 5462)));

                                q.clear();
                                disposeAll();
                                errorAll(a);
                                return;
                            }

                        }

                        if (e != 0) {
                            // Only the number of pairs actually emitted is taken off requested.
                            BackpressureHelper.produced(requested, e);
                        }
                    } else
                    if (mode == RIGHT_VALUE) {
                        // -----------------------------------------------------------------
                        // Value received from the right
                        // -----------------------------------------------------------------
                        @SuppressWarnings("unchecked")
                        TRight right = (TRight)val;

                        // Mirrors the left branch with the roles swapped: the right value is
                        // stored, its window is opened, and it is paired with each open left
                        // value.
                        int idx = rightIndex++;

                        rightValues.put(idx, right);

                        Publisher<TRightEnd> p;

                        try {
                            p = NullChecks.requireNonNull(rightEnd.apply(right), decode(121, 159, 7194));
                        } catch (Throwable exc) {
                            fail(exc, a, q);
                            return;
                        }

                        GroupJoinSupport.EndValue right1EndEndValue = new GroupJoinSupport.EndValue(this, false, idx);
                        disposables.add(right1EndEndValue);

                        p.subscribe(right1EndEndValue);

                        if (errors.get() != null) {
                            q.clear();

                            disposeAll();
                            errorAll(a);
                            return;
                        }

                        // Same per-pair demand rule as the left branch: a pair with no demand left
                        // fails the stream.
                        long r = requested.get();
                        long e = 0;

                        for (TLeft left : leftValues.values()) {
                            R w;

                            try {
                                w = NullChecks.requireNonNull(resultSelector.apply(left, right), decode(44, 84, 1382));
                            } catch (Throwable exc) {
                                fail(exc, a, q);
                                return;
                            }

                            if (e != r) {
                                a.onNext(w);
                                e++;
                            } else {

                                errors.tryAddThrowable(new MissingBackpressureException(decode(0, 44, 5462)));

                                q.clear();
                                disposeAll();
                                errorAll(a);
                                return;
                            }

                        }

                        if (e != 0) {
                            BackpressureHelper.produced(requested, e);
                        }
                    } else
                    if (mode == LEFT_CLOSE) {
                        GroupJoinSupport.EndValue left1EndEndValue = (GroupJoinSupport.EndValue) val;

                        // Removing the value by its window index stops it pairing with later right
                        // values. Pairs already emitted are unaffected.
                        leftValues.remove(left1EndEndValue.index);

                        disposables.remove(left1EndEndValue);
                    } else
                    if (mode == RIGHT_CLOSE) {
                        GroupJoinSupport.EndValue right1EndEndValue = (GroupJoinSupport.EndValue) val;

                        rightValues.remove(right1EndEndValue.index);

                        disposables.remove(right1EndEndValue);
                    }
                }
            }

            // Reached only after cancel. Queued items are dropped.
            q.clear();
        }

        public void errorAll(Subscriber2<?> a) {
            // Takes the collected error through terminate, drops all open values, and signals
            // onError downstream.
            Throwable ex = errors.terminate();

            leftValues.clear();
            rightValues.clear();

            a.onError(ex);
        }

        public void fail(Throwable exc, Subscriber2<?> a, SimpleQueue<?> q) {
            // Fatal errors are rethrown at once. Any other error is recorded, and then the queue,
            // subscriptions and open values are cleared before onError.
            ExceptionHelper.throwIfFatal(exc);
            errors.tryAddThrowable(exc);

            q.clear();
            disposeAll();
            errorAll(a);
        }
    }
}
