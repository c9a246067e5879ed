/*
 * Passes a Maybe-style source's signals through unchanged and also hands the success value to a
 * side-effect consumer. The inner observer forwards onSubscribe, onComplete and onError as they
 * are. On success it first delivers the value downstream and then runs the consumer, so the
 * consumer never delays or changes what the downstream sees.
 */
package unnamed;

/**
 * Calls a consumer with the success value of the upstream source.
 *
 * @param <T> the value type
 */
public final class DoOnSuccessSingle<T> extends MaybeSourceBase<T, T> {

    public final Consumer2<? super T> onSuccessConsumer;

    public DoOnSuccessSingle(MaybeSource<T> source, Consumer2<? super T> onSuccess) {
        super(source);
        this.onSuccessConsumer = onSuccess;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // Each subscriber gets its own inner observer that wraps the shared consumer.
        source.subscribe(new DoOnSuccessObserver<>(observer, onSuccessConsumer));
    }

    public static final class DoOnSuccessObserver<T>
            implements MaybeObserver<T>, Disposable3 {
        public final MaybeObserver<? super T> downstream;

        public final Consumer2<? super T> consumer;

        public Disposable3 upstream;

        public DoOnSuccessObserver(MaybeObserver<? super T> actual, Consumer2<? super T> consumer) {
            this.downstream = actual;
            this.consumer = consumer;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // Completion without a value never invokes the consumer.
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The downstream is signalled before the consumer runs. An exception from the consumer
            // therefore cannot become an onError for an observer that has already succeeded.
            downstream.onSuccess(value);

            try {
                consumer.accept(value);
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                // Non-fatal consumer failures go to RxJavaPlugins2.onError instead of downstream.
                RxJavaPlugins2.onError(ex);
            }
        }
    }
}
