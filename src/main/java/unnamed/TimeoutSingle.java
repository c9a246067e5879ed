package unnamed;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Single that races the source against `other`. A success or completion of `other` counts as a
 * timeout, which switches to `fallback`, or to a TimeoutException when there is none.
 */
public final class TimeoutSingle<T, U> extends SingleOperator<T, T> 
{
    public final ObserverSubscriber<U> other;

    public final ObserverSubscriber<? extends T> fallback;

    public TimeoutSingle(ObserverSubscriber<T> source,
                           ObserverSubscriber<U> other, ObserverSubscriber<? extends T> fallback) 
    {
        super(source);
        this.other = other;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> s) 
    {
        TimeoutMainObserver<T, U> parent = new TimeoutMainObserver<T, U>(s, fallback);

        // The downstream gets the parent before any subscription, so it can dispose at once.
        // `other` is subscribed first, so a source that finishes during subscribe can already
        // cancel it.
        s.onSubscribe(parent);

        other.subscribeTo(parent.otherObserver);
        source.subscribeTo(parent);
    }

    /**
     * This reference is the race token. Whoever first swaps it to the disposed marker delivers the
     * single terminal signal; the other side's errors go to RxJavaPlugins.Y.
     */
    public static final class TimeoutMainObserver<T, U> extends AtomicReference<Disposable2>
            implements SingleObserver<T>, Disposable2 
    {

        private static final long serialVersionUID = -5955289211445418871L;

        public final SingleObserver<? super T> actual;

        public final OtherObserver<T, U> otherObserver;

        public final ObserverSubscriber<? extends T> fallbackSource;

        public final FallbackObserver<T> fallbackObserver;

        public TimeoutMainObserver(SingleObserver<? super T> actual, ObserverSubscriber<? extends T> fallbackSource)
        {
            this.actual = actual;
            this.otherObserver = new OtherObserver<T, U>(this);
            this.fallbackSource = fallbackSource;
            // fallbackObserver is null exactly when there is no fallback source. dispose() and
            // onTimeout() rely on this.
            this.fallbackObserver = fallbackSource != null
                    ? new FallbackObserver<T>(actual)
                    : null;
        }

        public void onTimeout() 
        {
            // The timeout only takes effect if the main source has not already signalled or been
            // disposed.
            if (DisposableHelper.a(this)) 
            {
                ObserverSubscriber<? extends T> f = fallbackSource;
                if (f == null) 
                {
                    actual.onError(new TimeoutException());
                } 
                else 
                {
                    f.subscribeTo(fallbackObserver);
                }
            }
        }

        public void onOtherError(Throwable e) 
        {
            if (DisposableHelper.a(this)) 
            {
                actual.onError(e);
            } else 
            {
                RxJavaPlugins.Y(e);
            }
        }

        @Override
        public void onSubscribe(final Disposable2 d) 
        {
            DisposableHelper.f(this, d);
        }

        @Override
        public void onSuccess(T value) 
        {
            // The timer is cancelled before claiming the token, so a late timeout finds the token
            // taken and does nothing.
            DisposableHelper.a(otherObserver);

            if (getAndSet(DisposableHelper.a) != DisposableHelper.a) 
            {
                actual.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) 
        {
            DisposableHelper.a(otherObserver);

            if (getAndSet(DisposableHelper.a) != DisposableHelper.a) 
            {
                actual.onError(e);
            } 
            else 
            {
                RxJavaPlugins.Y(e);
            }
        }

        @Override
        public void onComplete() 
        {
            DisposableHelper.a(otherObserver);

            if (getAndSet(DisposableHelper.a) != DisposableHelper.a) 
            {
                actual.onComplete();
            }
        }

        @Override
        public void dispose() 
        {
            DisposableHelper.a(this);
            DisposableHelper.a(otherObserver);
            FallbackObserver<T> f = fallbackObserver;
            if (f != null) 
            {
                DisposableHelper.a(f);
            }
        }

        @Override
        public boolean isDisposed() 
        {
            return DisposableHelper.b(get());
        }
    }

    public static final class OtherObserver<T, U> extends AtomicReference<Disposable2>
            implements SingleObserver<Object> 
    {

        private static final long serialVersionUID = 8663801314800248617L;

        public final TimeoutMainObserver<T, U> parent;

        public OtherObserver(TimeoutMainObserver<T, U> parent) 
        {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(final Disposable2 d) 
        {
            DisposableHelper.f(this, d);
        }

        @Override
        public void onSuccess(Object value) 
        {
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
     * Passes fallback signals directly to the original downstream once a timeout has switched
     * over.
     */
    public static final class FallbackObserver<T>
            extends AtomicReference<Disposable2>
            implements SingleObserver<T> 
    {

        private static final long serialVersionUID = 8663801314800248617L;

        public final SingleObserver<? super T> downstream;

        public FallbackObserver(SingleObserver<? super T> actual) 
        {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable2 d) 
        {
            DisposableHelper.f(this, d);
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
