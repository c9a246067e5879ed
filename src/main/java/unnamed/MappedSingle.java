/*
 * Single that transforms the upstream success value with a mapper before passing it on.
 * subscribeActual wraps the downstream observer in MapSingleObserver and subscribes that wrapper
 * to the source. The subscription handle and any error go straight through; only a successful
 * value is mapped.
 */
package unnamed;

public final class MappedSingle<T, R> extends Single2<R> {

    public final SingleSource2<? extends T> source;

    public final FunctionAction<? super T, ? extends R> mapper;

    public MappedSingle(SingleSource2<? extends T> source, FunctionAction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super R> observer) {
        source.subscribe(new MapSingleObserver<T, R>(observer, mapper));
    }

    public static final class MapSingleObserver<T, R> implements SingleObserver2<T> {

        public final SingleObserver2<? super R> downstream;

        public final FunctionAction<? super T, ? extends R> mapper;

        static private short [] encodedStrings = {16786, 16814, 16803, 16870, 16811, 16807, 16822, 16822, 16803, 16820, 16870, 16800, 16819, 16808, 16805, 16818, 16815, 16809, 16808, 16870, 16820, 16803, 16818, 16819, 16820, 16808, 16803, 16802, 16870, 16807, 16870, 16808, 16819, 16810, 16810, 16870, 16816, 16807, 16810, 16819, 16803, 16872};

        /**
         * Builds the message for a null mapper result by XORing a slice of encodedStrings with a
         * key.
         */
        static private String decodeString(int decryptedStartIndex, int decryptedEndIndex, int decryptedXorValue) {
            char [] decryptedCharArray = new char[decryptedEndIndex - decryptedStartIndex];
            for (int decryptIndex = 0; decryptIndex < decryptedEndIndex - decryptedStartIndex; decryptIndex++) {
                decryptedCharArray[decryptIndex] = (char) (encodedStrings[(decryptedStartIndex + decryptIndex)] ^ decryptedXorValue);
            }
            return new String(decryptedCharArray);
        }

        public MapSingleObserver(SingleObserver2<? super R> actual,
                          FunctionAction<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable3 disposable) {
            // Passing the upstream disposable through unchanged means disposing the downstream
            // disposes the source directly.
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onSuccess(T item) {
            R v;

            try {
                // A null mapper result becomes NullPointerException and is handled like any mapper
                // exception. The throwable goes first to ExceptionHelper.throwIfFatal; if that
                // returns, onError forwards it, and the return keeps the downstream from also
                // receiving onSuccess.
                v = java.util.Objects.requireNonNull(mapper.apply(item), decodeString(0, 42, 16838));
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                onError(e);
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

    }
}
