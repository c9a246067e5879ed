/*
 * Combines several MaybeSources into one result: when every source succeeds, zipper gets their
 * values in source order and its result goes to the observer. ZipCoordinator counts the sources
 * still pending, and one ZipSingleObserver per source reports success, completion or error with
 * its index. The first empty completion or error zeroes the counter, disposes the other sources
 * and ends the downstream, so only one terminal event gets through. A single source skips the
 * coordinator and is mapped through ZipFunction.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleZipArray<T, R> extends SingleBase<R> {
    private static short[] DECODE_TABLE;
    public final MaybeSource<? extends T>[] sources;
    public final FunctionAction<? super Object[], ? extends R> zipper;

    static {
        DECODE_TABLE = new short[] { 541, 572, 567, 626, 573, 564, 626, 550, 570, 567, 626, 545, 573, 551, 544, 561, 567, 545, 626, 571, 545, 626, 572, 551, 574, 574 };

    }

    /**
     * Each char is the table entry at start plus offset XORed with key, and the string becomes an
     * exception message.
     */
    private static String decode(int start, int end, int key) {
        final char[] array = new char[end - start];
        int index = 0;

        while (index < end - start) {
            array[index] = (char) (SingleZipArray.DECODE_TABLE[start + index] ^ key);
            ++index;
        }
        return new String(array);
    }


    public SingleZipArray(final MaybeSource<? extends T>[] sources, final FunctionAction<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual(final MaybeObserver<? super R> singleObserver) {
        final MaybeSource<? extends T>[] sources = this.sources;
        final int length = sources.length;

        if (length == 1) {
            // One source needs no coordination: its value is wrapped in a one-element array and
            // zipped directly.
            sources[0].subscribe(new MapMaybeObserver<>(singleObserver, new ZipFunction()));
            return;
        }

        final ZipCoordinator<T, R> zipCoordinator = new ZipCoordinator<>(singleObserver, length, this.zipper);
        // onSubscribe comes before any source is subscribed so the observer can dispose early. The
        // loop checks isDisposed each time and stops once a source has ended the zip synchronously
        // or the observer has disposed.
        singleObserver.onSubscribe(zipCoordinator);

        for (int i = 0; i < length; ++i) {
            if (zipCoordinator.isDisposed()) {
                return;
            }

            final MaybeSource<? extends T> singleSource = sources[i];

            if (singleSource == null) {
                // A null source ends the zip with an error at its index, which disposes the
                // observers of sources subscribed before it.
                zipCoordinator.error(new NullPointerException(decode(0, 26, 594)), i);
                return;
            }

            singleSource.subscribe(zipCoordinator.observers[i]);
        }
    }

    public static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable3 {
        private static final long serialVersionUID = -5556924161382950569L;
        public final MaybeObserver<? super R> downstream;
        public final FunctionAction<? super Object[], ? extends R> zipper;
        public final ZipSingleObserver<T>[] observers;
        public final Object[] values;
        private static short[] DECODE_TABLE;

        static {
            DECODE_TABLE = new short[] { 3484, 3488, 3501, 3560, 3506, 3489, 3512, 3512, 3501, 3514, 3560, 3514, 3501, 3516, 3517, 3514, 3494, 3501, 3500, 3560, 3497, 3560, 3494, 3517, 3492, 3492, 3560, 3518, 3497, 3492, 3517, 3501 };

        }
        private static String decode(int start, int end, int key) {
            final char[] array = new char[end - start];
            int index = 0;

            while (index < end - start) {
                array[index] = (char) (ZipCoordinator.DECODE_TABLE[start + index] ^ key);
                ++index;
            }
            return new String(array);
        }


        public ZipCoordinator(final MaybeObserver<? super R> downstream, final int count, final FunctionAction<? super Object[], ? extends R> zipper) {
            // The counter starts at the source count and reaches zero when every source has
            // succeeded or when a terminal event or dispose zeroes it.
            super(count);
            this.downstream = downstream;
            this.zipper = zipper;
            final ZipSingleObserver[] observers = new ZipSingleObserver[count];
            for (int i = 0; i < count; ++i) {
                observers[i] = new ZipSingleObserver<>(this, i);
            }
            this.observers = observers;
            this.values = new Object[count];
        }

        /**
         * The observer at index is skipped because its source has already ended.
         */
        public void disposeExcept(final int index) {
            final ZipSingleObserver<T>[] observers = this.observers;
            final int length = observers.length;

            for (int i = 0; i < index; ++i) {
                observers[i].dispose2();
            }

            for (int j = index + 1; j < length; ++j) {
                observers[j].dispose2();
            }
        }

        public void complete(final int index) {
            // getAndSet(0) lets only the first terminal event through; a later complete, error or
            // dispose sees 0.
            if (this.getAndSet(0) > 0) {
                this.disposeExcept(index);
                this.downstream.onComplete();
            }
        }

        public void error(final Throwable t, final int index) {
            if (this.getAndSet(0) > 0) {
                this.disposeExcept(index);
                this.downstream.onError(t);
            } else {
                // An error after the zip has ended cannot go downstream, so it is handed to
                // RxJavaPlugins2.onError.
                RxJavaPlugins2.onError(t);
            }
        }

        public void success(final T t, final int index) {
            // The value is stored before the decrement, so the last success sees every slot
            // filled. Example: with three sources the counter goes 3, 2, 1, 0, and only the
            // success that reaches 0 runs zipper. After a complete or error the counter is 0, so a
            // late success takes it to -1 and never zips.
            this.values[index] = t;

            if (this.decrementAndGet() == 0) {
                Object apply;

                try {
                    apply = this.zipper.apply(this.values);
                    // A null zipper result becomes a NullPointerException, which the catch below
                    // delivers through onError.
                    Objects.requireNonNull(apply, decode(0, 32, 3528));
                } catch (Throwable t2) {
                    ExceptionHelper.throwIfFatal(t2);
                    this.downstream.onError(t2);
                    return;
                }

                this.downstream.onSuccess((R) apply);
            }
        }

        @Override
        public void dispose() {
            if (this.getAndSet(0) > 0) {
                final ZipSingleObserver<T>[] observers = this.observers;

                for (int length = observers.length, i = 0; i < length; ++i) {
                    observers[i].dispose2();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            // This is also true once all sources have succeeded, because the counter is then 0.
            return this.get() <= 0;
        }
    }

    /**
     * The class is non-static, so it reaches the enclosing instance's zipper.
     */
    public final class ZipFunction implements FunctionAction<T, R> {
        private static short[] DECODE_TABLE;


        static {
            DECODE_TABLE = new short[] { -30446, -30418, -30429, -30362, -30404, -30417, -30410, -30410, -30429, -30412, -30362, -30412, -30429, -30414, -30413, -30412, -30424, -30429, -30430, -30362, -30425, -30362, -30424, -30413, -30422, -30422, -30362, -30416, -30425, -30422, -30413, -30429 };

        }
        private static String decode(int start, int end, int key) {
            final char[] array = new char[end - start];
            int index = 0;

            while (index < end - start) {
                array[index] = (char) (DECODE_TABLE[start + index] ^ key);
                ++index;
            }
            return new String(array);
        }

        @Override
        public R apply(final T t) throws Exception {
            final R apply = SingleZipArray.this.zipper.apply(new Object[]{t});
            Objects.requireNonNull(apply, decode(0, 32, -30394));
            return apply;
        }
    }

    public static final class ZipSingleObserver<T> extends AtomicReference<Disposable3> implements MaybeObserver<T> {
        private static final long serialVersionUID = 3323743579927613702L;
        public final int index;
        public final ZipCoordinator<T, ?> parent;

        public ZipSingleObserver(final ZipCoordinator<T, ?> parent, final int index) {
            this.parent = parent;
            this.index = index;
        }

        public void dispose2() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public void onSubscribe(final Disposable3 disposable2) {
            DisposableHelper2.setOnce(this, disposable2);
        }

        @Override
        public void onComplete() {
            this.parent.complete(this.index);
        }

        @Override
        public void onError(final Throwable t) {
            this.parent.error(t, this.index);
        }

        @Override
        public void onSuccess(final T t) {
            this.parent.success(t, this.index);
        }
    }
}
