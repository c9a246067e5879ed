/*
 * Relays the result of a main MaybeSource unless a second source signals first. In that case it
 * errors with TimeoutException or switches to a fallback source. TimeoutMainObserver is handed to
 * the downstream as its Disposable3 and holds the main upstream in itself. It owns an
 * OtherObserver for the timeout source and, when a fallback exists, a FallbackObserver that
 * forwards straight to the downstream. The main path signals only if getAndSet shows the main
 * reference was not yet disposed, and the timeout path signals only if disposing that reference
 * returns true.
 */
package unnamed;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutSingle<T, U> extends MaybeSourceBase<T, T> 
{
    public final MaybeSource<U> other;

    public final MaybeSource<? extends T> fallback;

    public TimeoutSingle(MaybeSource<T> source,
                           MaybeSource<U> other, MaybeSource<? extends T> fallback) 
    {
        super(source);
        this.other = other;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(final MaybeObserver<? super T> s) 
    {
        TimeoutMainObserver<T, U> parent = new TimeoutMainObserver<T, U>(s, fallback);

        // The downstream receives the parent before either source is subscribed, so it can dispose
        // both from the start.
        s.onSubscribe(parent);

        other.subscribe(parent.otherObserver);
        source.subscribe(parent);
    }

    public static final class TimeoutMainObserver<T, U> extends AtomicReference<Disposable3>
            implements MaybeObserver<T>, Disposable3 
    {

        private static final long serialVersionUID = -5955289211445418871L;

        public final MaybeObserver<? super T> actual;

        public final OtherObserver<T, U> otherObserver;

        public final MaybeSource<? extends T> fallbackSource;

        public final FallbackObserver<T> fallbackObserver;

        public TimeoutMainObserver(MaybeObserver<? super T> actual, MaybeSource<? extends T> fallbackSource)
        {
            this.actual = actual;
            this.otherObserver = new OtherObserver<T, U>(this);
            this.fallbackSource = fallbackSource;
            // Without a fallback source this stays null. dispose checks for that, while onTimeout
            // checks fallbackSource instead.
            this.fallbackObserver = fallbackSource != null
                    ? new FallbackObserver<T>(actual)
                    : null;
        }

        public void onTimeout() 
        {
            // The timeout acts only if disposing the main reference here returns true. It then
            // either errors with TimeoutException or subscribes the fallback, whose results go
            // straight to the downstream.
            if (DisposableHelper2.dispose(this)) 
            {
                MaybeSource<? extends T> f = fallbackSource;
                if (f == null) 
                {
                    actual.onError(new TimeoutException());
                } 
                else 
                {
                    f.subscribe(fallbackObserver);
                }
            }
        }

        public void onOtherError(Throwable e) 
        {
            // An error from the timeout source is forwarded only under the same check; otherwise
            // it goes to RxJavaPlugins2.onError.
            if (DisposableHelper2.dispose(this)) 
            {
                actual.onError(e);
            } else 
            {
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onSubscribe(final Disposable3 d) 
        {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) 
        {
            // The timeout source is cancelled first. getAndSet then lets a main signal through
            // only if neither an earlier main signal nor a timeout has already marked the
            // reference disposed.
            DisposableHelper2.dispose(otherObserver);

            if (getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) 
            {
                actual.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) 
        {
            DisposableHelper2.dispose(otherObserver);

            if (getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) 
            {
                actual.onError(e);
            } 
            else 
            {
                // A main error that loses the race is reported to RxJavaPlugins2.onError rather
                // than dropped.
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onComplete() 
        {
            DisposableHelper2.dispose(otherObserver);

            if (getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) 
            {
                actual.onComplete();
            }
        }

        @Override
        public void dispose() 
        {
            // Disposing clears all three subscriptions: main, timeout and, if present, fallback.
            DisposableHelper2.dispose(this);
            DisposableHelper2.dispose(otherObserver);
            FallbackObserver<T> f = fallbackObserver;
            if (f != null) 
            {
                DisposableHelper2.dispose(f);
            }
        }

        @Override
        public boolean isDisposed() 
        {
            return DisposableHelper2.isDisposed(get());
        }
    }

    public static final class OtherObserver<T, U> extends AtomicReference<Disposable3>
            implements MaybeObserver<Object> 
    {

        private static final long serialVersionUID = 8663801314800248617L;

        public final TimeoutMainObserver<T, U> parent;

        public OtherObserver(TimeoutMainObserver<T, U> parent) 
        {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(final Disposable3 d) 
        {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(Object value) 
        {
            // Both a value and a plain completion from the timeout source count as a timeout.
            parent.onTimeout();
        }

        @Override
        public void onError(Throwable e) 
        {
            parent.onOtherError(e);
        }

        @Override
        public void onComplete() 
        {
            parent.onTimeout();
        }
    }

    /**
     * FallbackObserver keeps its own upstream reference, so disposing the parent can still cancel
     * the fallback after the switch.
     */
    public static final class FallbackObserver<T>
            extends AtomicReference<Disposable3>
            implements MaybeObserver<T> 
    {

        private static final long serialVersionUID = 8663801314800248617L;

        public final MaybeObserver<? super T> downstream;

        public FallbackObserver(MaybeObserver<? super T> actual) 
        {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable3 d) 
        {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) 
        {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) 
        {
            downstream.onError(e);
        }

        @Override
        public void onComplete() 
        {
            downstream.onComplete();
        }
    }
}
