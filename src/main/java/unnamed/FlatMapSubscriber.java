package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The main subscriber of flatMap: maps each upstream item to a Publisher, runs at most
 * maxConcurrency of them at once and merges their items downstream within its demand. Each inner
 * buffers up to bufferSize items. Without delayErrors the first error ends everything; with it,
 * errors are collected and delivered when all sources have ended.
 */
public final class FlatMapSubscriber<T, U> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

    private static final long serialVersionUID = -2117620485640801370L;

    final Subscriber2<? super U> downstream;
    final FunctionAction<? super T, ? extends Publisher<? extends U>> mapper;
    final boolean delayErrors;
    final int maxConcurrency;
    final int bufferSize;

    final ErrorCollector errors = new ErrorCollector();
    final AtomicLong requested = new AtomicLong();
    final Queue<InnerSubscriber<T, U>> inners = new ConcurrentLinkedQueue<>();
    final Queue3<U> scalarQueue;

    Subscription upstream;
    volatile boolean done;
    volatile boolean cancelled;
    long emitted;

    FlatMapSubscriber(Subscriber2<? super U> downstream, FunctionAction<? super T, ? extends Publisher<? extends U>> mapper,
            boolean delayErrors, int maxConcurrency, int bufferSize) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
        this.scalarQueue = new Queue3<>(bufferSize);
    }

    public static <T, U> FlowableSubscriber<T> create(Subscriber2<? super U> downstream,
            FunctionAction<? super T, ? extends Publisher<? extends U>> mapper, boolean delayErrors,
            int maxConcurrency, int bufferSize) {
        return new FlatMapSubscriber<>(downstream, mapper, delayErrors, maxConcurrency, bufferSize);
    }

    /** The subscriber of flatMapIterable: the elements of each item's Iterable, in order. */
    public static <T, R> FlowableSubscriber<T> create(Subscriber2<? super R> downstream,
            FunctionAction<? super T, ? extends Iterable<? extends R>> mapper, int prefetch) {
        return new FlattenIterableSubscriber<>(downstream, mapper, prefetch);
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            if (!cancelled) {
                s.request(maxConcurrency == Integer.MAX_VALUE ? Long.MAX_VALUE : maxConcurrency);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        Publisher<? extends U> p;
        try {
            p = NullChecks.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
        } catch (Throwable ex) {
            ExceptionHelper.throwIfFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }
        if (p instanceof Supplier) {
            U u;
            try {
                u = ((Supplier<U>) p).get();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                errors.tryAddThrowableOrReport(ex);
                drain();
                return;
            }
            if (u != null) {
                scalarQueue.offer(u);
            }
            replenishUpstream();
            drain();
        } else {
            InnerSubscriber<T, U> inner = new InnerSubscriber<>(this);
            inners.add(inner);
            p.subscribe(inner);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins2.onError(t);
            return;
        }
        if (errors.tryAddThrowableOrReport(t)) {
            done = true;
            if (!delayErrors) {
                for (InnerSubscriber<T, U> inner : inners) {
                    inner.cancel();
                }
            }
            drain();
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        drain();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            BackpressureHelper.add(requested, n);
            drain();
        }
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            upstream.cancel();
            for (InnerSubscriber<T, U> inner : inners) {
                inner.cancel();
            }
            if (getAndIncrement() == 0) {
                clearAll();
            }
            errors.tryTerminateAndReport();
        }
    }

    void replenishUpstream() {
        if (maxConcurrency != Integer.MAX_VALUE && !cancelled) {
            upstream.request(1);
        }
    }

    void innerError(InnerSubscriber<T, U> inner, Throwable t) {
        if (errors.tryAddThrowableOrReport(t)) {
            inner.done = true;
            if (!delayErrors) {
                upstream.cancel();
                for (InnerSubscriber<T, U> other : inners) {
                    other.cancel();
                }
            }
            drain();
        }
    }

    void clearAll() {
        scalarQueue.clear();
        for (InnerSubscriber<T, U> inner : inners) {
            inner.queue.clear();
        }
        inners.clear();
    }

    void drain() {
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    boolean checkTerminate() {
        if (cancelled) {
            clearAll();
            return true;
        }
        if (!delayErrors && errors.get() != null) {
            clearAll();
            errors.tryTerminateConsumer(downstream);
            return true;
        }
        return false;
    }

    void drainLoop() {
        int missed = 1;
        for (;;) {
            if (checkTerminate()) {
                return;
            }
            long r = requested.get();
            long e = emitted;
            U v;
            while (e != r && (v = scalarQueue.poll()) != null) {
                downstream.onNext(v);
                e++;
                if (checkTerminate()) {
                    return;
                }
            }
            for (InnerSubscriber<T, U> inner : inners) {
                long taken = 0L;
                while (e != r && (v = inner.queue.poll()) != null) {
                    downstream.onNext(v);
                    e++;
                    taken++;
                    if (checkTerminate()) {
                        return;
                    }
                }
                if (taken != 0L) {
                    inner.requestMore(taken);
                }
                if (inner.done && inner.queue.isEmpty()) {
                    inners.remove(inner);
                    replenishUpstream();
                }
            }
            emitted = e;
            if (done && inners.isEmpty() && scalarQueue.isEmpty()) {
                errors.tryTerminateConsumer(downstream);
                return;
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    /** Subscribes to one mapped Publisher and buffers what it gives until the drain loop emits it. */
    static final class InnerSubscriber<T, U> extends AtomicReference<Subscription> implements FlowableSubscriber<U> {

        private static final long serialVersionUID = -4606175640614850599L;

        final FlatMapSubscriber<T, U> parent;
        final Queue3<U> queue;
        final int limit;
        long consumed;
        volatile boolean done;

        InnerSubscriber(FlatMapSubscriber<T, U> parent) {
            this.parent = parent;
            this.queue = new Queue3<>(parent.bufferSize);
            this.limit = Math.max(1, parent.bufferSize >> 2);
        }

        @Override
        public void onSubscribe(Subscription s) {
            SubscriptionHelper.setOnce(this, s, parent.bufferSize);
        }

        @Override
        public void onNext(U t) {
            queue.offer(t);
            parent.drain();
        }

        @Override
        public void onError(Throwable t) {
            parent.innerError(this, t);
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }

        void requestMore(long n) {
            long c = consumed + n;
            if (c >= limit) {
                consumed = 0L;
                get().request(c);
            } else {
                consumed = c;
            }
        }

        void cancel() {
            SubscriptionHelper.cancel(this);
        }
    }
}
