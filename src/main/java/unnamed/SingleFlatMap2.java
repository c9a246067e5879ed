/*
 * Turns a MaybeSource into a Single2. FlatMapObserver receives the source's value, maps it to a
 * SingleSource2 and subscribes InnerObserver to it, and InnerObserver forwards the inner result
 * downstream. Both observers share one AtomicReference: FlatMapObserver stores the source's
 * disposable in it, and InnerObserver later swaps in the inner one, so disposing the handle given
 * downstream cancels whichever stage is active.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 将上游的成功值映射为一个 SingleSource2 并把其结果传给下游；上游无值完成时下游收到 NoSuchElementException。
 *
 * @param <T> the source value type
 * @param <R> the result value type
 */
public final class SingleFlatMap2<T, R> extends Single2<R> {

    public final MaybeSource<T> source; // 上游数据源

    public final FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper;

    public SingleFlatMap2(MaybeSource<T> source, FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    /**
     * 订阅关系的传递
     *
     * @param observer the downstream observer
     */
    @Override
    public void subscribeActual(SingleObserver2<? super R> observer) {

        // Each downstream observer gets a fresh FlatMapObserver; nothing is subscribed before this
        // call.
        source.subscribe(new FlatMapObserver<>(observer, mapper));
    }

    public static final class FlatMapObserver<T, R> extends AtomicReference<Disposable3> implements MaybeObserver<T>, Disposable3 {

        private static final long serialVersionUID = 4827726964688405508L;

        /**
         * Encoded table for the message used when the mapper returns null; decodeString XORs each
         * entry with the key.
         */
        private static short[] encodedStrings = {20968, 20948, 20953, 20892, 20945,
                20957, 20940, 20940, 20953, 20942, 20892, 20942, 20953, 20936, 20937,
                20942, 20946, 20953, 20952, 20892, 20957, 20892, 20946, 20937, 20944,
                20944, 20892, 20975, 20949, 20946, 20955, 20944, 20953, 20975, 20947,
                20937, 20942, 20959, 20953};

        private static String decodeString(int start, int end, int key) {
            char[] array = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                array[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(array);
        }

        public final SingleObserver2<? super R> downstream; // 下游的观察者

        public final FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper; // 数据类型转换器

        public FlatMapObserver(SingleObserver2<? super R> actual, FunctionAction<? super T, ? extends SingleSource2<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this); // 取消订阅
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get()); // 判断订阅
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Downstream receives onSubscribe only when setOnce accepts this first upstream
            // disposable.
            if (DisposableHelper2.setOnce(this, d)) { // 查看订阅是否成功
                downstream.onSubscribe(this); // 触发下游订阅
            }
        }

        /**
         * 发送数据
         *
         * @param value the value
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(T value) {

            SingleSource2<? extends R> ss;

            try {
                // A null mapper result becomes an error carrying the decoded message; any
                // throwable is checked by throwIfFatal, then sent to onError, and processing ends
                // here.
                ss = NullChecks.requireNonNull(mapper.apply(value), decodeString(0, 39, 20924));
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                onError(e);
                return;
            }

            // The inner source is skipped if disposal happened during mapping; this observer is
            // passed as the shared reference so the inner disposable can replace the upstream one.
            if (!isDisposed()) { // 未取消订阅时订阅映射结果
                ss.subscribe(new InnerObserver<>(this, downstream));
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onError(new NoSuchElementException());
        }
    }

    public static final class InnerObserver<R> implements SingleObserver2<R> {
        public final AtomicReference<Disposable3> upstream; // Disposable 对象

        public final SingleObserver2<? super R> downstream2; // 下游的观察者

        public InnerObserver(AtomicReference<Disposable3> upstream, SingleObserver2<? super R> downstream) {
            this.upstream = upstream;
            this.downstream2 = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Swaps the inner disposable into the shared reference, so a dispose call on
            // FlatMapObserver now reaches the inner source.
            DisposableHelper2.replace(upstream, d);
        }

        @Override
        public void onSuccess(R value) {
            downstream2.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream2.onError(e);
        }
    }

}
