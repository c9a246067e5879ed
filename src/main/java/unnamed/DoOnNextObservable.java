package unnamed;

public final class DoOnNextObservable<T> extends AbstractSingleToObservable<T, T> {
    public final Consumer3<? super T> onAfterNext;

    public DoOnNextObservable(Single3<T> source, Consumer3<? super T> onAfterNext) {
        super(source);
        this.onAfterNext = onAfterNext;
    }
    @Override
    public void subscribeActual(DownstreamObserver<? super T> observer) {
        source.subscribe(new DoOnNextObserver<T>(observer, onAfterNext));
    }

    public static final class DoOnNextObserver<T> extends FuseableObserver<T, T> {

        public final Consumer3<? super T> onAfterNext;

        public DoOnNextObserver(DownstreamObserver<? super T> actual, Consumer3<? super T> onAfterNext) {
            super(actual);
            this.onAfterNext = onAfterNext;
        }

        @Override
        public void onNext(T value) {
            // Downstream sees the value before the callback runs. If the callback throws, the
            // error goes to fail.
            downstream.onNext(value);
            // Only runs the callback when the source is not fused.
            if (sourceMode == 0) {
                try {
                    onAfterNext.accept(value);
                } catch (Throwable ex) {
                    fail(ex);
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        @Nullable2
        public T poll() throws Throwable {
           // In fused mode the callback runs here as each item is taken, because onNext skips it.
           // A throw propagates to the caller of poll. Null means the queue is empty and skips the
           // callback.
           T v = queue.poll();
           if (v != null) {
               onAfterNext.accept(v);
           }
           return v;
        }
    }
}
