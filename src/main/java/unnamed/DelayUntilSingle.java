package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to source only after trigger succeeds. The trigger's value is discarded.
 */
public final class DelayUntilSingle<T, U> extends RxSingleBase<T> {

    public final SingleSource<T> source;

    public final SingleSource<U> trigger;

    public DelayUntilSingle(SingleSource<T> source, SingleSource<U> other) {
        this.source = source;
        this.trigger = other;
    }

    @Override
    public void subscribeActual(DownstreamSingleObserver<? super T> observer) {
        // Only the trigger is subscribed here; source waits in the observer.
        trigger.subscribe(new DelayUntilObserver<T, U>(observer, source));
    }

    public static final class DelayUntilObserver<T, U> extends AtomicReference<Disposable2>
            implements DownstreamSingleObserver<U>, Disposable2 {
        private static final long serialVersionUID = -8565274649390031272L;

        public final DownstreamSingleObserver<? super T> downstream;

        public final SingleSource<T> source;

        public DelayUntilObserver(DownstreamSingleObserver<? super T> actual, SingleSource<T> source) {
            this.downstream = actual;
            this.source = source;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(U value) {
            source.subscribe(new DelayedSingleObserver2<T>(this, downstream));
        }

        @Override
        public void onError(Throwable e) {
            // A trigger error goes straight downstream and source is never subscribed.
            downstream.onError(e);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

    }

}
