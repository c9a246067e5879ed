/*
 * Maybe operator that turns upstream errors accepted by predicate into completion, passing success
 * and completion through unchanged. Each subscription wraps the downstream in an
 * OnErrorCompleteObserver, which hands itself to the downstream as its disposable. That observer
 * forwards dispose and isDisposed to the upstream it stores in onSubscribe, so both need
 * onSubscribe to have run first.
 */
package unnamed;

public final class MaybeOnErrorComplete<T> extends MaybeSourceBase<T, T> {
    public final Predicate<? super Throwable> predicate;

    public MaybeOnErrorComplete(MaybeSource<T> source, Predicate<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> downstream) {
        source.subscribe(new OnErrorCompleteObserver<T>(downstream, predicate));
    }

    public static final class OnErrorCompleteObserver<T> implements MaybeObserver<T>, Disposable3 {

        public Disposable3 upstream;

        public final MaybeObserver<? super T> downstream;

        public final Predicate<? super Throwable> predicate;

        public OnErrorCompleteObserver(MaybeObserver<? super T> downstream, Predicate<? super Throwable> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // The downstream receives onSubscribe only when DisposableHelper2.validate accepts d.
            if (DisposableHelper2.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            try {
                // If the predicate throws, the downstream gets a CompositeException with the
                // original error first and the predicate's failure second, after throwIfFatal.
                b = predicate.test(e);
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
            // For example, a predicate accepting IOException turns an IOException into onComplete,
            // while any other error is forwarded as is.
            if (b) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
