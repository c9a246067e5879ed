/*
 * Collects every upstream item into one collection and emits that collection, then completes, when
 * the upstream completes. The subscribe step asks the supplier for a fresh collection per
 * subscriber, rejects a null one, and only then subscribes the inner BufferExactSubscriber to the
 * source. That subscriber holds the collection as mutable state between onNext and the terminal
 * event, and it acts as the downstream's Disposable by delegating to the upstream.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Buffers the incoming values into a Collection provided by a
 * callable and emits that Collection when the upstream completes.
 *
 * @param <T> the type of the source values
 * @param <U> the collection type
 */
public final class BufferFlowable<T, U extends Collection<? super T>> extends AbstractObservableUpstream<T, U> {

    public final Callable<U> bufferSupplier;

    private static short[] encoded = new short[]{-16007, -16059, -16056, -16115, -16050, -16062, -16063, -16063, -16056, -16050, -16039, -16060, -16062, -16061, -16002, -16040, -16035, -16035, -16063, -16060, -16056, -16033, -16115, -16033, -16056, -16039, -16040, -16033, -16061, -16056, -16055, -16115, -16052, -16115, -16061, -16040, -16063, -16063, -16115, -16050, -16062, -16063, -16063, -16056, -16050, -16039, -16060, -16062, -16061, -16125, -16115, -16029, -16040, -16063, -16063, -16115, -16037, -16052, -16063, -16040, -16056, -16034, -16115, -16052, -16033, -16056, -16115, -16054, -16056, -16061, -16056, -16033, -16052, -16063, -16063, -16044, -16115, -16061, -16062, -16039, -16115, -16052, -16063, -16063, -16062, -16038, -16056, -16055, -16115, -16060, -16061, -16115, -16097, -16125, -16043, -16115, -16062, -16035, -16056, -16033, -16052, -16039, -16062, -16033, -16034, -16115, -16052, -16061, -16055, -16115, -16034, -16062, -16040, -16033, -16050, -16056, -16034, -16125};

    // Builds a string from a slice of the encoded array, XOR-ing each element with the key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public BufferFlowable(ObservableSource2<T> source, int size) {
        super(source);
        // The collection supplier comes from CollectionSuppliers using the given size.
        this.bufferSupplier = CollectionSuppliers.collectionSupplier(size);
    }

    public BufferFlowable(ObservableSource2<T> source, Callable<U> bufferSupplier) {
        super(source);
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    public void subscribeActual(Observer2<? super U> s) {
        U b;

        try {
            // The string from decode becomes the message used when the supplier returns null. Any
            // exception from the supplier lands in the catch below.
            b = NullChecks.requireNonNull(bufferSupplier.call(), decode(0, 118, -16083));
        } catch (Throwable e) {
            // Throwables that throwIfFatal does not rethrow are sent to the observer as an error.
            ExceptionHelper.throwIfFatal(e);
            ErrorSubscriptions.error(e, s);
            // Returning here keeps the source from being subscribed when no buffer exists.
            return;
        }

        // Each subscription gets its own collection, so two subscribers never share a buffer.
        source.subscribe(new BufferExactSubscriber<T, U>(s, b));
    }

    public static final class BufferExactSubscriber<T, U extends Collection<? super T>>
            implements Observer2<T>, Disposable3 {
        public final Observer2<? super U> downstream;

        /**
         * Holds every item received so far. It is set to null on either terminal event, so onNext
         * must not arrive after completion or error.
         */
        public U buffer;

        /**
         * Only set by onSubscribe, so dispose and isDisposed need onSubscribe to have run first.
         */
        public Disposable3 upstream;

        public BufferExactSubscriber(Observer2<? super U> actual, U buffer) {
            this.downstream = actual;
            this.buffer = buffer;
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
            U b = buffer;
            // The field is cleared before emitting, so this subscriber no longer refers to the
            // collection it hands downstream.
            buffer = null;
            downstream.onNext(b);
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // The collected items are dropped, and no partial buffer is emitted on error.
            buffer = null;
            downstream.onError(t);
        }

        @Override
        public void onNext(T t) {
            buffer.add(t);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Only an upstream accepted by DisposableHelper2.validate against the current field is
            // stored and announced downstream.
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;

                // The downstream receives this subscriber as its Disposable, so disposing
                // downstream reaches the upstream through dispose.
                downstream.onSubscribe(this);
            }
        }
    }
}
