/*
 * Wraps a Single source so a consumer runs on each success value before that value reaches the
 * downstream observer; subscription and errors pass straight through.
 */
package unnamed;

public final class SingleSuccessCallback<T> extends Single2<T> {
    public final SingleSource2<T> source;
    public final Consumer2<? super T> onSuccessConsumer;

    public SingleSuccessCallback(SingleSource2<T> source, Consumer2<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        this.source.subscribe(new SingleSuccessCallback.DoOnSuccessObserver(observer));
    }

    /**
     * A non-static inner class, so it reads onSuccessConsumer from the enclosing instance.
     */
    public final class DoOnSuccessObserver implements SingleObserver2<T> {
        public final SingleObserver2<? super T> downstream;

        public DoOnSuccessObserver(SingleObserver2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            // If the consumer throws, the error goes through ExceptionHelper.throwIfFatal and,
            // unless that rethrows it, is sent to onError in place of the value; the return keeps
            // onSuccess from also being called.
            try {
                onSuccessConsumer.accept(value);
            } catch (Throwable error) {
                ExceptionHelper.throwIfFatal(error);
                this.downstream.onError(error);
                return;
            }

            this.downstream.onSuccess(value);
        }
    }
}
