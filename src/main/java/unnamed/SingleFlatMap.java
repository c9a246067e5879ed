/*
 * Maps the success value of a Single source to a Maybe source and relays that Maybe's outcome
 * downstream. FlatMapMainObserver subscribes to the Single, applies mapper, and subscribes a
 * DownstreamObserver to the returned Maybe. Both observers share FlatMapMainObserver's
 * AtomicReference, so the inner disposable replaces the outer one and a single dispose reaches
 * whichever stage is active. Errors from the source, the mapper or the inner Maybe all end at
 * downstream.onError.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMap<T, R> extends SingleBase<R> {

    public final FunctionAction<? super T, ? extends MaybeSource<? extends R>> mapper;

    public final SingleSource2<? extends T> source;

    public SingleFlatMap(SingleSource2<? extends T> source, FunctionAction<? super T, ? extends MaybeSource<? extends R>> mapper) {
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super R> downstream) {
        source.subscribe(new FlatMapMainObserver<T, R>(downstream, mapper));
    }

    public static final class FlatMapMainObserver<T, R> extends AtomicReference<Disposable3> implements SingleObserver2<T>, Disposable3 {

        /**
         * Builds, by XOR of encodedChars with keyData, the message used when mapper returns null.
         */
        private static String substituteDecrypted(int startIndex, int endIndex, int keyData) {
            char[] decryptedChars = new char[endIndex - startIndex];
            for (int i = 0; i < endIndex - startIndex; i++) {
                decryptedChars[i] = (char) (encodedChars[startIndex + i] ^ keyData);
            }
            return new String(decryptedChars);
        }

        private static final long serialVersionUID = -5843758257109742742L;

        private static short[] encodedChars = {24072, 24116, 24121, 24188, 24113, 24125, 24108, 24108, 24121, 24110,
                24188, 24110, 24121, 24104, 24105, 24110, 24114, 24121, 24120, 24188, 24125, 24188, 24114, 24105, 24112,
                24112, 24188, 24081, 24125, 24101, 24126, 24121, 24079, 24115, 24105, 24110, 24127, 24121};

        public final MaybeObserver<? super R> downstream;

        public final FunctionAction<? super T, ? extends MaybeSource<? extends R>> mapper;

        public FlatMapMainObserver(MaybeObserver<? super R> downstream, FunctionAction<? super T, ? extends MaybeSource<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // The downstream gets this observer as its disposable only when setOnce accepts d.
            if (DisposableHelper2.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            MaybeSource<? extends R> source;
            try {
                // A null mapper result becomes a NullPointerException with the decoded message.
                // That exception, like anything mapper throws, goes to onError unless throwIfFatal
                // rethrows it.
                source = java.util.Objects.requireNonNull(mapper.apply(value), substituteDecrypted(0, 38, 24156));
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                onError(e);
                return;
            }

            // If disposed in the meantime, the Maybe is never subscribed and the downstream
            // receives no further signal.
            if (!isDisposed()) {
                source.subscribe(new DownstreamObserver<R>(this, downstream));
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }
    }

    public static final class DownstreamObserver<R> implements MaybeObserver<R> {

        /**
         * The main observer's reference, shared so the inner subscription can be placed into it.
         */
        public final AtomicReference<Disposable3> parent;

        public final MaybeObserver<? super R> downstream;

        public DownstreamObserver(AtomicReference<Disposable3> parent, MaybeObserver<? super R> downstream) {
            this.parent = parent;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Swaps in the Maybe's disposable, so disposing the main observer now reaches the
            // inner subscription.
            DisposableHelper2.replace(parent, d);
        }

        @Override
        public void onSuccess(R value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // An empty Maybe reaches the downstream as completion with no value.
            downstream.onComplete();
        }
    }
}
