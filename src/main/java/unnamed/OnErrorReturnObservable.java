/*
 * Maybe operator that turns an upstream error into a success value computed from that error, while
 * success and completion pass through unchanged. subscribeActual wraps each downstream observer in
 * an OnErrorReturnObserver. That observer announces itself downstream once, passes dispose and
 * isDisposed to the upstream handle, and on error calls the supplier and emits its result through
 * onSuccess.
 */
package unnamed;

import java.util.Objects;

public final class OnErrorReturnObservable<T> extends MaybeSourceBase<T, T> {

    public final FunctionAction<? super java.lang.Throwable, ? extends T> itemSupplier;

    public OnErrorReturnObservable(final MaybeSource<T> source,
                                   final FunctionAction<? super java.lang.Throwable, ? extends T> itemSupplier) {
        super(source);
        this.itemSupplier = itemSupplier;
    }

    @Override
    public void subscribeActual(final MaybeObserver<? super T> observer) {
        source.subscribe(new OnErrorReturnObserver<>(observer, itemSupplier));
    }

    public static final class OnErrorReturnObserver<T> implements MaybeObserver<T>, Disposable3 {
        private static short[] encodedChars = {-19314, -19278, -19265, -19206, -19277, -19282, -19265, -19273,
                -19319, -19281, -19286, -19286, -19274, -19277, -19265, -19288, -19206, -19288, -19265, -19282,
                -19281, -19288, -19276, -19265, -19266, -19206, -19269, -19206, -19276, -19281, -19274, -19274,
                -19206, -19284, -19269, -19274, -19281, -19265};
        public final MaybeObserver<? super T> downstream;
        public final FunctionAction<? super java.lang.Throwable, ? extends T> valueSupplier;

        public Disposable3 upstream;

        /**
         * XORs encodedChars in [start, end) with key to build the message used by requireNonNull.
         */
        private static String decodeChars(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        public OnErrorReturnObserver(final MaybeObserver<? super T> downstream,
                                     final FunctionAction<? super java.lang.Throwable, ? extends T> valueSupplier) {
            this.downstream = downstream;
            this.valueSupplier = valueSupplier;
        }

        @Override
        public void onSubscribe(final Disposable3 disposable) {
            // Only a subscription accepted by DisposableHelper2.validate is kept, and downstream
            // then receives this wrapper rather than the raw upstream.
            if (DisposableHelper2.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // upstream is assigned only in onSubscribe, so dispose and isDisposed need onSubscribe
            // to have run first.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(final java.lang.Throwable throwable) {
            T v;
            try {
                // A null result from the supplier fails requireNonNull and takes the same path as
                // a supplier that throws.
                v = Objects.requireNonNull(valueSupplier.apply(throwable), decodeChars(0, 38, -19238));
            } catch (final Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                // Keeps both the original error and the supplier's failure in one
                // CompositeException. Fatal errors are rethrown before this point instead.
                downstream.onError(new CompositeException(throwable, ex));
                return;
            }
            downstream.onSuccess(v);
        }

        @Override
        public void onSuccess(final T item) {
            downstream.onSuccess(item);
        }
    }
}
