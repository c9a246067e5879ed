/*
 * Turns a Maybe source into a Single that emits true when the source completes without an item and
 * false when it emits one; errors pass through unchanged. IsEmptyObserver sits between the source
 * and the downstream, hands itself to the downstream as the disposable, and forwards dispose and
 * isDisposed to the upstream.
 */
package unnamed;

public final class SingleIsEmpty<T> extends SourceOperator<T, Boolean> {
    public SingleIsEmpty(MaybeSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(SingleObserver2<? super Boolean> observer) {
        this.source.subscribe(new SingleIsEmpty.IsEmptyObserver<>(observer));
    }

    public static final class IsEmptyObserver<T> implements MaybeObserver<T>, Disposable3 {
        public final SingleObserver2<? super Boolean> downstream;
        public Disposable3 upstream;

        public IsEmptyObserver(SingleObserver2<? super Boolean> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // The downstream is told of the subscription only after upstream is stored, so dispose
            // calls from it reach a non-null upstream.
            if (DisposableHelper2.validate(this.upstream, d)) {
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
            this.downstream.onSuccess(Boolean.TRUE);
        }

        @Override
        public void onError(Throwable throwable) {
            this.downstream.onError(throwable);
        }

        /**
         * The item itself is dropped; only the fact that one arrived matters.
         */
        @Override
        public void onSuccess(T item) {
            this.downstream.onSuccess(Boolean.FALSE);
        }
    }
}
