package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Binds a stream to a lifecycle: the bound stream completes, and its source is disposed, at the
 * first item (or the end) of the lifecycle signal given here.
 */
public final class LifecycleTransformer<T> implements ObservableTransformer2<T, T> {
    public final Observable2<?> observable;

    public LifecycleTransformer(Observable2<?> observable) {
        if (observable == null) {
            throw new NullPointerException("observable == null");
        }
        this.observable = observable;
    }

    @Override
    public ObservableSource2<T> apply(Observable2<T> upstream) {
        Observable2<?> signal = observable;
        return new Observable2<T>() {
            @Override
            public void subscribeActual(Observer2<? super T> observer) {
                TakeUntilObserver<T> parent = new TakeUntilObserver<>(observer);
                observer.onSubscribe(parent);
                // The signal is watched first, so a lifecycle already past its end stops the
                // stream before the source starts.
                signal.subscribe(parent.other);
                if (!parent.isDisposed()) {
                    upstream.subscribe(parent);
                }
            }
        };
    }

    /** Relays the source until the signal fires; the AtomicBoolean marks the stream as ended. */
    public static final class TakeUntilObserver<T> extends AtomicBoolean implements Observer2<T>, Disposable3 {
        public final Observer2<? super T> downstream;
        public final AtomicReference<Disposable3> main = new AtomicReference<>();
        public final OtherObserver other = new OtherObserver();

        public TakeUntilObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(main, d);
        }

        @Override
        public void onNext(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (compareAndSet(false, true)) {
                DisposableHelper2.dispose(other);
                downstream.onError(e);
            } else {
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (compareAndSet(false, true)) {
                DisposableHelper2.dispose(other);
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            set(true);
            DisposableHelper2.dispose(main);
            DisposableHelper2.dispose(other);
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        public void signalled() {
            if (compareAndSet(false, true)) {
                DisposableHelper2.dispose(main);
                DisposableHelper2.dispose(other);
                downstream.onComplete();
            }
        }

        public void signalFailed(Throwable e) {
            if (compareAndSet(false, true)) {
                DisposableHelper2.dispose(main);
                downstream.onError(e);
            } else {
                RxJavaPlugins2.onError(e);
            }
        }

        public final class OtherObserver extends AtomicReference<Disposable3> implements Observer2<Object> {
            @Override
            public void onSubscribe(Disposable3 d) {
                DisposableHelper2.setOnce(this, d);
            }

            @Override
            public void onNext(Object t) {
                signalled();
            }

            @Override
            public void onError(Throwable e) {
                signalFailed(e);
            }

            @Override
            public void onComplete() {
                signalled();
            }
        }
    }
}
