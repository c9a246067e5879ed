package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subject that keeps its latest item: a new observer gets that item first, then every later one.
 * After onError or onComplete, new observers get only that end signal.
 */
public final class BehaviorSubject<T> extends Subject<T> {
    public final CopyOnWriteArrayList<Inner<T>> observers = new CopyOnWriteArrayList<>();
    public T latest;
    public boolean terminated;
    public Throwable error;

    public static <T> BehaviorSubject<T> create() {
        return new BehaviorSubject<>();
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        Inner<T> inner = new Inner<>(observer, this);
        observer.onSubscribe(inner);
        synchronized (this) {
            if (terminated) {
                if (error != null) {
                    observer.onError(error);
                } else {
                    observer.onComplete();
                }
                return;
            }
            observers.add(inner);
            if (latest != null && !inner.disposed) {
                observer.onNext(latest);
            }
        }
    }

    @Override
    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        if (terminated) {
            d.dispose();
        }
    }

    @Override
    public synchronized void onNext(T t) {
        if (t == null) {
            onError(new NullPointerException("onNext called with null"));
            return;
        }
        if (terminated) {
            return;
        }
        latest = t;
        for (Inner<T> inner : observers) {
            if (!inner.disposed) {
                inner.downstream.onNext(t);
            }
        }
    }

    @Override
    public synchronized void onError(Throwable e) {
        if (terminated) {
            RxJavaPlugins2.onError(e);
            return;
        }
        terminated = true;
        error = e;
        for (Inner<T> inner : observers) {
            if (!inner.disposed) {
                inner.downstream.onError(e);
            }
        }
        observers.clear();
    }

    @Override
    public synchronized void onComplete() {
        if (terminated) {
            return;
        }
        terminated = true;
        for (Inner<T> inner : observers) {
            if (!inner.disposed) {
                inner.downstream.onComplete();
            }
        }
        observers.clear();
    }

    /** This subject seen only as a stream: callers of the result cannot push items into it. */
    public Observable2<T> hide() {
        BehaviorSubject<T> subject = this;
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                subject.subscribe(observer);
            }
        };
    }

    public static final class Inner<T> implements Disposable3 {
        public final Observer2<? super T> downstream;
        public final BehaviorSubject<T> parent;
        public volatile boolean disposed;

        public Inner(Observer2<? super T> downstream, BehaviorSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                parent.observers.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
