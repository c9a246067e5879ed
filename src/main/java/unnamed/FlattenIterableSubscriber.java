package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Maps each upstream item to an Iterable and emits its elements in order, within the downstream's
 * demand. Upstream items are fetched prefetch at a time and asked for again once three quarters
 * of them are used. An error of the mapper or of an Iterable ends the stream.
 */
public final class FlattenIterableSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

    private static final long serialVersionUID = -3096000382929934955L;

    final Subscriber2<? super R> downstream;
    final FunctionAction<? super T, ? extends Iterable<? extends R>> mapper;
    final int prefetch;
    final int limit;
    final SpscArrayQueue<T> queue;
    final AtomicLong requested = new AtomicLong();
    final ErrorCollector error = new ErrorCollector();

    Subscription upstream;
    volatile boolean done;
    volatile boolean cancelled;
    Iterator<? extends R> current;
    int consumed;

    public FlattenIterableSubscriber(Subscriber2<? super R> downstream,
            FunctionAction<? super T, ? extends Iterable<? extends R>> mapper, int prefetch) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.prefetch = prefetch;
        this.limit = prefetch - (prefetch >> 2);
        this.queue = new SpscArrayQueue<>(prefetch);
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            s.request(prefetch);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        if (!queue.offer(t)) {
            onError(new MissingBackpressureException("Queue is full?!"));
            return;
        }
        drain();
    }

    @Override
    public void onError(Throwable t) {
        if (!done && error.tryAddThrowable(t)) {
            done = true;
            drain();
        } else {
            RxJavaPlugins2.onError(t);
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
            if (getAndIncrement() == 0) {
                current = null;
                queue.clear();
            }
        }
    }

    void consumedOne() {
        int c = consumed + 1;
        if (c == limit) {
            consumed = 0;
            upstream.request(c);
        } else {
            consumed = c;
        }
    }

    boolean checkTerminated(boolean d, boolean empty) {
        if (cancelled) {
            current = null;
            queue.clear();
            return true;
        }
        if (d) {
            if (error.get() != null) {
                current = null;
                queue.clear();
                error.tryTerminateConsumer(downstream);
                return true;
            }
            if (empty) {
                downstream.onComplete();
                return true;
            }
        }
        return false;
    }

    void fail(Throwable ex) {
        ExceptionHelper.throwIfFatal(ex);
        current = null;
        upstream.cancel();
        error.tryAddThrowable(ex);
        error.tryTerminateConsumer(downstream);
    }

    void drain() {
        if (getAndIncrement() != 0) {
            return;
        }
        int missed = 1;
        for (;;) {
            Iterator<? extends R> it = current;
            if (it == null) {
                boolean d = done;
                T t = queue.poll();
                boolean empty = t == null;
                if (checkTerminated(d, empty)) {
                    return;
                }
                if (t != null) {
                    boolean hasNext;
                    try {
                        it = mapper.apply(t).iterator();
                        hasNext = it.hasNext();
                    } catch (Throwable ex) {
                        fail(ex);
                        return;
                    }
                    if (!hasNext) {
                        it = null;
                        consumedOne();
                        continue;
                    }
                    current = it;
                }
            }
            if (it != null) {
                long r = requested.get();
                long e = 0L;
                while (e != r) {
                    if (checkTerminated(done, false)) {
                        return;
                    }
                    R v;
                    boolean hasNext;
                    try {
                        v = NullChecks.requireNonNull(it.next(), "The iterator returned a null value");
                        downstream.onNext(v);
                        e++;
                        hasNext = it.hasNext();
                    } catch (Throwable ex) {
                        fail(ex);
                        return;
                    }
                    if (cancelled) {
                        return;
                    }
                    if (!hasNext) {
                        consumedOne();
                        it = null;
                        current = null;
                        break;
                    }
                }
                if (e != 0L && r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
                if (it == null) {
                    continue;
                }
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }
}
