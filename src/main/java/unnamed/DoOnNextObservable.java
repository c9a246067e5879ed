/*
 * Wraps a source so that a callback runs for every value passed downstream; subscribeActual
 * creates one wrapping observer per subscription. The fusion mode that observer agrees on decides
 * whether the callback runs in onNext or in poll.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class DoOnNextObservable<T> extends AbstractObservableUpstream<T, T> {
    public final Consumer2<? super T> onAfterNext;

    public DoOnNextObservable(ObservableSource2<T> source, Consumer2<? super T> onAfterNext) {
        super(source);
        this.onAfterNext = onAfterNext;
    }
    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new DoOnNextObserver<T>(observer, onAfterNext));
    }

    public static final class DoOnNextObserver<T> extends BasicFuseableObserver<T, T> {

        public final Consumer2<? super T> onAfterNext;

        public DoOnNextObserver(Observer2<? super T> actual, Consumer2<? super T> onAfterNext) {
            super(actual);
            this.onAfterNext = onAfterNext;
        }

        @Override
        public void onNext(T value) {
            // The value is forwarded before the callback runs, so downstream always sees it first
            // on this path.
            downstream.onNext(value);
            // Only runs the callback when the source is not fused.
            if (sourceMode == 0) {
                try {
                    onAfterNext.accept(value);
                } catch (Throwable ex) {
                    // A callback failure goes to fail instead of escaping from onNext.
                    fail(ex);
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        @Nullable
        public T poll() throws Throwable {
           T v = queue.poll();
           if (v != null) {
               // In fused mode the callback runs before the value is returned, and anything it
               // throws propagates to the caller of poll.
               onAfterNext.accept(v);
           }
           return v;
        }
    }
}
