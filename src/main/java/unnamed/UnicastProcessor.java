package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A processor for exactly one subscriber: it keeps what it receives until that subscriber asks for
 * it, and runs onTerminate once when it terminates or its subscriber cancels.
 */
public final class UnicastProcessor<T> extends FlowableProcessor<T> {

    final Queue3<T> queue;

    final AtomicReference<Runnable> onTerminate;

    final AtomicReference<Subscriber2<? super T>> downstream = new AtomicReference<>();

    final AtomicBoolean once = new AtomicBoolean();

    final AtomicInteger wip = new AtomicInteger();

    final AtomicLong requested = new AtomicLong();

    volatile boolean done;

    Throwable error;

    volatile boolean cancelled;

    UnicastProcessor(int capacityHint, Runnable onTerminate) {
        this.queue = new Queue3<>(capacityHint);
        this.onTerminate = new AtomicReference<>(onTerminate);
    }

    public static <T> UnicastProcessor<T> create(int capacityHint, Runnable onTerminate) {
        return new UnicastProcessor<>(capacityHint, NullChecks.requireNonNull(onTerminate, "onTerminate"));
    }

    void doTerminate() {
        Runnable r = onTerminate.getAndSet(null);
        if (r != null) {
            r.run();
        }
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        if (once.compareAndSet(false, true)) {
            s.onSubscribe(new UnicastSubscription());
            downstream.set(s);
            if (cancelled) {
                downstream.lazySet(null);
            } else {
                drain();
            }
        } else {
            EmptySubscription.error(new IllegalStateException("This processor allows only a single Subscriber"), s);
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (done || cancelled) {
            s.cancel();
        } else {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        if (done || cancelled) {
            return;
        }
        queue.offer(t);
        drain();
    }

    @Override
    public void onError(Throwable t) {
        if (done || cancelled) {
            RxJavaPlugins2.onError(t);
            return;
        }
        error = t;
        done = true;
        doTerminate();
        drain();
    }

    @Override
    public void onComplete() {
        if (done || cancelled) {
            return;
        }
        done = true;
        doTerminate();
        drain();
    }

    void drain() {
        if (wip.getAndIncrement() != 0) {
            return;
        }
        int missed = 1;
        for (;;) {
            Subscriber2<? super T> a = downstream.get();
            if (a != null) {
                long r = requested.get();
                long e = 0L;
                while (e != r) {
                    boolean d = done;
                    T t = queue.poll();
                    boolean empty = t == null;
                    if (checkTerminated(d, empty, a)) {
                        return;
                    }
                    if (empty) {
                        break;
                    }
                    a.onNext(t);
                    e++;
                }
                if (e == r && checkTerminated(done, queue.isEmpty(), a)) {
                    return;
                }
                if (e != 0L && r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
            } else if (cancelled) {
                queue.clear();
                return;
            }
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    boolean checkTerminated(boolean d, boolean empty, Subscriber2<? super T> a) {
        if (cancelled) {
            queue.clear();
            downstream.lazySet(null);
            return true;
        }
        if (d && empty) {
            downstream.lazySet(null);
            if (error != null) {
                a.onError(error);
            } else {
                a.onComplete();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasSubscribers() {
        return downstream.get() != null;
    }

    @Override
    public boolean hasThrowable() {
        return done && error != null;
    }

    @Override
    public boolean hasComplete() {
        return done && error == null;
    }

    @Override
    public Throwable getThrowable() {
        return done ? error : null;
    }

    final class UnicastSubscription implements Subscription {

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            doTerminate();
            downstream.lazySet(null);
            if (wip.getAndIncrement() == 0) {
                downstream.lazySet(null);
                queue.clear();
            }
        }
    }
}
