/*
 * Mirrors a Maybe source until a Publisher emits. A main observer relays the source's success,
 * error or completion downstream, while an inner subscriber to the other publisher completes the
 * downstream early on its first item or completion, or fails it on error. Source-side signals swap
 * the main observer's AtomicReference to DISPOSED and are delivered only if it was not already
 * DISPOSED. The other-side signals go through DisposableHelper2.dispose first.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableTakeUntil<T, U> extends MaybeSourceBase<T, T> {

    public final Publisher<U> other;

    public ObservableTakeUntil(MaybeSource<T> source, Publisher<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // Downstream receives the parent before either subscription, so it can dispose early. The
        // other publisher is subscribed first, so an immediate item ends the sequence before the
        // source is subscribed.
        TakeUntilMainObserver<T, U> parent = new TakeUntilMainObserver<>(observer);
        observer.onSubscribe(parent);
        this.other.subscribe(parent.otherObserver);
        this.source.subscribe(parent);
    }

    public static final class TakeUntilMainObserver<T, U> extends AtomicReference<Disposable3> implements MaybeObserver<T>, Disposable3 {
        private static final long serialVersionUID = -2187421758664251153L;
        public final MaybeObserver<? super T> downstream;
        public final TakeUntilOtherObserver<U> otherObserver;

        public TakeUntilMainObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
            this.otherObserver = new TakeUntilOtherObserver<>(this);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            // The other publisher is cancelled first so it can no longer call complete or error;
            // getAndSet then decides whether this success is still deliverable or is dropped.
            SubscriptionHelper.cancel(this.otherObserver);
            if (this.getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) {
                this.downstream.onSuccess(value);
            }

        }

        @Override
        public void onError(Throwable e) {
            SubscriptionHelper.cancel(this.otherObserver);
            if (this.getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) {
                this.downstream.onError(e);
            } else {
                // An error arriving after termination or disposal cannot go downstream, so it goes
                // to the global error handler instead.
                RxJavaPlugins2.onError(e);
            }

        }

        @Override
        public void onComplete() {
            SubscriptionHelper.cancel(this.otherObserver);
            if (this.getAndSet(DisposableHelper2.DISPOSED) != DisposableHelper2.DISPOSED) {
                this.downstream.onComplete();
            }

        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
            SubscriptionHelper.cancel(this.otherObserver);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(this.get());
        }

        public void complete() {
            if (DisposableHelper2.dispose(this)) {
                this.downstream.onComplete();
            }
        }

        public void error(Throwable ex) {
            if (DisposableHelper2.dispose(this)) {
                this.downstream.onError(ex);
            } else {
                RxJavaPlugins2.onError(ex);
            }
        }

        public static final class TakeUntilOtherObserver<U> extends AtomicReference<Subscription> implements FlowableSubscriber2<U> {
            private static final long serialVersionUID = -1266041316834525931L;
            public final TakeUntilMainObserver<?, U> parent;

            public TakeUntilOtherObserver(TakeUntilMainObserver<?, U> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Subscription d) {
                // Requests Long.MAX_VALUE items, so the publisher is never held back; only its
                // first onNext has any effect.
                SubscriptionHelper.setOnce(this, d, Long.MAX_VALUE);
            }

            @Override
            public void onNext(U value) {
                // The first item cancels the publisher and completes the downstream without a
                // value.
                SubscriptionHelper.cancel(this);
                this.parent.complete();
            }

            @Override
            public void onError(Throwable e) {
                this.parent.error(e);
            }

            @Override
            public void onComplete() {
                this.parent.complete();
            }
        }
    }
}
