package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reference counting over a {@link ConnectableObservable}: connects when the given number of
 * observers are subscribed and, when the last one leaves, disconnects (after the timeout, on the
 * scheduler, when one is given) and resets the source so a later observer connects anew.
 */
public final class ObservableRefCount<T> extends Observable2<T> {
    public final ConnectableObservable<T> source;
    public final int n;
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    RefConnection connection;

    public ObservableRefCount(ConnectableObservable<T> source) {
        this(source, 1, 0L, TimeUnit.NANOSECONDS, null);
    }

    public ObservableRefCount(ConnectableObservable<T> source, int n, long timeout, TimeUnit unit, Scheduler scheduler) {
        this.source = source;
        this.n = n;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        RefConnection conn;
        boolean connect = false;
        synchronized (this) {
            conn = connection;
            if (conn == null) {
                conn = new RefConnection(this);
                connection = conn;
            }
            long c = conn.subscriberCount;
            if (c == 0L && conn.timer != null) {
                conn.timer.dispose();
            }
            conn.subscriberCount = c + 1;
            if (!conn.connected && c + 1 == n) {
                connect = true;
                conn.connected = true;
            }
        }
        source.subscribe(new RefCountObserver<T>(observer, this, conn));
        if (connect) {
            source.connectConsumer(conn);
        }
    }

    void cancel(RefConnection rc) {
        SequentialDisposable sd;
        synchronized (this) {
            if (connection == null || connection != rc) {
                return;
            }
            long c = rc.subscriberCount - 1;
            rc.subscriberCount = c;
            if (c != 0L || !rc.connected) {
                return;
            }
            if (timeout == 0L) {
                timeout(rc);
                return;
            }
            sd = new SequentialDisposable();
            rc.timer = sd;
        }
        sd.replace(scheduler.scheduleDirect(rc, timeout, unit));
    }

    void terminated(RefConnection rc) {
        synchronized (this) {
            if (connection == rc) {
                if (rc.timer != null) {
                    rc.timer.dispose();
                    rc.timer = null;
                }
                if (--rc.subscriberCount == 0) {
                    connection = null;
                    source.reset();
                }
            }
        }
    }

    void timeout(RefConnection rc) {
        synchronized (this) {
            if (rc.subscriberCount == 0 && rc == connection) {
                connection = null;
                Disposable3 connectionObject = rc.get();
                DisposableHelper2.dispose(rc);
                if (connectionObject == null) {
                    rc.disconnectedEarly = true;
                } else {
                    source.reset();
                }
            }
        }
    }

    /** One connection of the source: its subscriber count, timer and the disposable of connect. */
    static final class RefConnection extends AtomicReference<Disposable3> implements Runnable, Consumer2<Disposable3> {
        private static final long serialVersionUID = -4552101107598366241L;

        final ObservableRefCount<?> parent;
        Disposable3 timer;
        long subscriberCount;
        boolean connected;
        boolean disconnectedEarly;

        RefConnection(ObservableRefCount<?> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.timeout(this);
        }

        @Override
        public void accept(Disposable3 d) {
            DisposableHelper2.replace(this, d);
            synchronized (parent) {
                if (disconnectedEarly) {
                    parent.source.reset();
                }
            }
        }
    }

    static final class RefCountObserver<T> extends AtomicBoolean implements Observer2<T>, Disposable3 {
        private static final long serialVersionUID = -7419642935409022375L;

        final Observer2<? super T> downstream;
        final ObservableRefCount<T> parent;
        final RefConnection connection;
        Disposable3 upstream;

        RefCountObserver(Observer2<? super T> downstream, ObservableRefCount<T> parent, RefConnection connection) {
            this.downstream = downstream;
            this.parent = parent;
            this.connection = connection;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (compareAndSet(false, true)) {
                parent.terminated(connection);
                downstream.onError(t);
            } else {
                RxJavaPlugins2.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (compareAndSet(false, true)) {
                parent.terminated(connection);
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            if (compareAndSet(false, true)) {
                parent.cancel(connection);
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
