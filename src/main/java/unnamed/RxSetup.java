package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A hot subject: each item goes to the observers subscribed at that moment; an observer arriving
 * after the end gets only the terminal signal.
 */
public final class RxSetup<T> extends Subject<T> {
    @SuppressWarnings("rawtypes")
    static final PublishDisposable[] TERMINATED = new PublishDisposable[0];
    @SuppressWarnings("rawtypes")
    static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    final AtomicReference<PublishDisposable<T>[]> subscribers = new AtomicReference<>(EMPTY);
    Throwable error;

    public static <T> RxSetup<T> create() {
        return new RxSetup<>();
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        PublishDisposable<T> ps = new PublishDisposable<>(observer, this);
        observer.onSubscribe(ps);
        if (add(ps)) {
            if (ps.isDisposed()) {
                remove(ps);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    boolean add(PublishDisposable<T> ps) {
        for (;;) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }
            @SuppressWarnings("unchecked")
            PublishDisposable<T>[] b = new PublishDisposable[a.length + 1];
            System.arraycopy(a, 0, b, 0, a.length);
            b[a.length] = ps;
            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    void remove(PublishDisposable<T> ps) {
        for (;;) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }
            int j = -1;
            for (int i = 0; i < a.length; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            PublishDisposable<T>[] b;
            if (a.length == 1) {
                b = EMPTY;
            } else {
                b = new PublishDisposable[a.length - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, a.length - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        if (subscribers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            onError(new NullPointerException("onNext called with null."));
            return;
        }
        for (PublishDisposable<T> ps : subscribers.get()) {
            ps.onNext(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable t) {
        if (subscribers.get() == TERMINATED) {
            RxJavaPlugins2.onError(t);
            return;
        }
        error = t;
        for (PublishDisposable<T> ps : subscribers.getAndSet(TERMINATED)) {
            ps.onError(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        for (PublishDisposable<T> ps : subscribers.getAndSet(TERMINATED)) {
            ps.onComplete();
        }
    }

    @Override
    public boolean hasObservers() {
        return subscribers.get().length != 0;
    }

    static final class PublishDisposable<T> extends java.util.concurrent.atomic.AtomicBoolean implements Disposable3 {
        private static final long serialVersionUID = 3562861878281475070L;
        final Observer2<? super T> downstream;
        final RxSetup<T> parent;

        PublishDisposable(Observer2<? super T> downstream, RxSetup<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        void onNext(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        void onError(Throwable t) {
            if (get()) {
                RxJavaPlugins2.onError(t);
            } else {
                downstream.onError(t);
            }
        }

        void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
