/*
 * Delays subscribing to a source Single2 until a trigger Single2 succeeds. The subscriber first
 * subscribes to the trigger. Only a trigger success subscribes the real source, and a trigger
 * error goes straight downstream without the source ever being subscribed. The observer holds the
 * current upstream disposable in itself, as an AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DelayUntilSingle<T, U> extends Single2<T> {

    public final SingleSource2<T> source;

    public final SingleSource2<U> trigger;

    public DelayUntilSingle(SingleSource2<T> source, SingleSource2<U> other) {
        this.source = source;
        this.trigger = other;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        // Only the trigger is subscribed now; the source waits for its success.
        trigger.subscribe(new DelayUntilObserver<T, U>(observer, source));
    }

    public static final class DelayUntilObserver<T, U> extends AtomicReference<Disposable3>
            implements SingleObserver2<U>, Disposable3 {
        private static final long serialVersionUID = -8565274649390031272L;

        public final SingleObserver2<? super T> downstream;

        public final SingleSource2<T> source;

        public DelayUntilObserver(SingleObserver2<? super T> actual, SingleSource2<T> source) {
            this.downstream = actual;
            this.source = source;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // setOnce accepts only the first disposable, and downstream learns of this observer
            // only then.
            if (DisposableHelper2.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(U value) {
            // The trigger's value is ignored. Its arrival just subscribes the source, with this
            // observer and the downstream handed to DelayedSingleObserver2.
            source.subscribe(new DelayedSingleObserver2<T>(this, downstream));
        }

        @Override
        public void onError(Throwable e) {
            // A trigger failure ends the downstream, and the source is never subscribed.
            downstream.onError(e);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

    }

}
