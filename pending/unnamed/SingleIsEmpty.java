package unnamed;

public final class SingleIsEmpty<T> extends SourceOperator<T, Boolean> {
    public SingleIsEmpty(ObserverSubscriber<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(ResultObserver<? super Boolean> observer) {
        // Emits true when the source completes without an item, false when it emits one. Errors
        // are passed through unchanged.
        this.source.subscribeTo(new SingleIsEmpty.IsEmptyObserver<>(observer));
    }

    public static final class IsEmptyObserver<T> implements ResultObserver<T>, Disposable2 {
        public final ResultObserver<? super Boolean> downstream;
        public Disposable2 upstream;

        public IsEmptyObserver(ResultObserver<? super Boolean> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // validate accepts only the first subscription. A second Disposable2 is not stored or
            // forwarded.
            if (DisposableChecks.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Completion with no item is what makes the result true.
            this.downstream.onSuccess(Boolean.TRUE);
        }

        @Override
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        @Override
        public void onSuccess(T item) {
            this.downstream.onSuccess(Boolean.FALSE);
        }
    }
}
