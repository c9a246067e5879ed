/*
 * Maybe operator that races a main source against a timeout source. When the timeout wins, it
 * either fails with TimeoutException or switches to a fallback Maybe. TimeoutMainObserver holds
 * the main subscription and is the shared state. Every main terminal signal and every timeout
 * signal tries to move it to DISPOSED, and only the first to do so reaches the downstream.
 * TimeoutObserver turns any signal of the timeout source into a call on its parent, and
 * FallbackObserver relays the fallback's signals straight to the downstream.
 */
package unnamed;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutOrFallback<T, U> extends MaybeSourceBase<T, T> {

    public final MaybeSource<U> timeoutSource;

    public final MaybeSource<? extends T> fallback;

    public TimeoutOrFallback(MaybeSource<T> source, MaybeSource<U> timeoutSource, MaybeSource<? extends T> fallback) {
        super(source);
        this.timeoutSource = timeoutSource;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        TimeoutMainObserver<T, U> parent = new TimeoutMainObserver<T, U>(observer, fallback);
        // The downstream gets the parent as its handle before either source is subscribed, so it
        // can dispose both from the start.
        observer.onSubscribe(parent);

        timeoutSource.subscribe(parent.timeoutObserver);

        source.subscribe(parent);
    }

    public static final class FallbackObserver<T>
            extends AtomicReference<Disposable3>
            implements MaybeObserver<T> {

        private static final long serialVersionUID = 8663801314800248617L;

        public final MaybeObserver<? super T> downstream;

        public FallbackObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Stores the fallback subscription so the parent's dispose can cancel it.
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable ex) {
            downstream.onError(ex);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }

    public static final class TimeoutMainObserver<T, U>
            extends AtomicReference<Disposable3>
            implements MaybeObserver<T>, Disposable3 {

        private static final long serialVersionUID = -5955289211445418871L;

        public final MaybeObserver<? super T> downstream;

        public final TimeoutOrFallback.TimeoutObserver<T, U> timeoutObserver;

        public final MaybeSource<? extends T> fallback;

        public final TimeoutOrFallback.FallbackObserver<T> fallbackObserver;

        public TimeoutMainObserver(MaybeObserver<? super T> downstream, MaybeSource<? extends T> fallback) {
            this.downstream = downstream;
            this.timeoutObserver = new TimeoutOrFallback.TimeoutObserver<T, U>(this);
            this.fallback = fallback;
            // No fallback observer is made when fallback is null; onTimeout then emits
            // TimeoutException instead.
            this.fallbackObserver = fallback != null ? new TimeoutOrFallback.FallbackObserver<T>(downstream) : null;
        }

        @Override
        public void dispose() {
            // Disposes the main and timeout subscriptions, and the fallback subscription when one
            // exists.
            DisposableHelper2.dispose(this);
            DisposableHelper2.dispose(timeoutObserver);
            TimeoutOrFallback.FallbackObserver<T> fo = fallbackObserver;
            if (fo != null) {
                DisposableHelper2.dispose(fo);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            // Each main terminal first cancels the timeout, then swaps in DISPOSED; only a caller
            // that did not already find DISPOSED there forwards the signal.
            DisposableHelper2.dispose(timeoutObserver);
            if (getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            DisposableHelper2.dispose(timeoutObserver);
            if (getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) {
                downstream.onError(e);
            } else {
                // A main error that arrives after the timeout has won goes to
                // RxJavaPlugins2.onError instead of the downstream; a late success or completion
                // is simply dropped.
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onComplete() {
            DisposableHelper2.dispose(timeoutObserver);
            if (getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) {
                downstream.onComplete();
            }
        }

        public void onTimeout() {
            // Acts only when DisposableHelper2.dispose(this) returns true, so the fallback is
            // subscribed only after the main subscription has been disposed.
            if (DisposableHelper2.dispose(this)) {
                if (fallback == null) {
                    downstream.onError(new TimeoutException());
                } else {
                    fallback.subscribe(fallbackObserver);
                }
            }
        }

        /**
         * An error from the timeout source ends the downstream with that error if the main source
         * has not finished; otherwise it goes to RxJavaPlugins2.onError.
         */
        public void onTimeoutError(Throwable ex) {
            if (DisposableHelper2.dispose(this)) {
                downstream.onError(ex);
            } else {
                RxJavaPlugins2.onError(ex);
            }
        }
    }

    public static final class TimeoutObserver<T, U>
            extends AtomicReference<Disposable3>
            implements MaybeObserver<Object> {

        private static final long serialVersionUID = 8663801314800248617L;

        public final TimeoutOrFallback.TimeoutMainObserver<T, U> parent;

        public TimeoutObserver(TimeoutOrFallback.TimeoutMainObserver<T, U> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(Object value) {
            parent.onTimeout();
        }

        @Override
        public void onError(Throwable ex) {
            parent.onTimeoutError(ex);
        }

        @Override
        public void onComplete() {
            parent.onTimeout();
        }
    }
}
