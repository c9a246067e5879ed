/*
 * Applies mapper to each upstream item and passes the result downstream. A null result or an
 * exception from mapper ends the stream through fail. MapSubscriber maps on the push path in
 * onNext and on the pull path in poll when fusion is active.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.Objects;

public final class FlowableMap<T, U> extends AbstractObservableUpstream<T, U> {
    public final FunctionAction<? super T, ? extends U> mapper;

    public FlowableMap(ObservableSource2<T> source, FunctionAction<? super T, ? extends U> function) {
        super(source);
        mapper = function;
    }


    @Override
    public void subscribeActual(Observer2<? super U> downstream) {
        source.subscribe(new MapSubscriber<T, U>(downstream, mapper));
    }

    public static final class MapSubscriber<T, U> extends BasicFuseableObserver<T, U> {
        private static short[] encoded = {8652, 8688, 8701, 8632, 8693, 8697, 8680, 8680, 8701, 8682, 8632, 8702, 8685, 8694,
                8699, 8684, 8689, 8695, 8694, 8632, 8682, 8701, 8684, 8685, 8682, 8694, 8701, 8700, 8632, 8697, 8632,
                8694, 8685, 8692, 8692, 8632, 8686, 8697, 8692, 8685, 8701, 8630, -24776, -24828, -24823, -24756,
                -24831, -24819, -24804, -24804, -24823, -24802, -24756, -24822, -24807, -24830, -24817, -24808, -24827,
                -24829, -24830, -24756, -24802, -24823, -24808, -24807, -24802, -24830, -24823, -24824, -24756, -24819,
                -24756, -24830, -24807, -24832, -24832, -24756, -24806, -24819, -24832, -24807, -24823, -24766};

        public final FunctionAction<? super T, ? extends U> mapper;

        // Decodes the XOR-masked characters of encoded in [start, end) with the given key.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        public MapSubscriber(Observer2<? super U> actual, FunctionAction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            // Items that arrive after termination are ignored.
            if (done) {
                return;
            }

            // In a fused mode the downstream pulls values through poll, so the null passed here
            // only signals that items are ready.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            U v;
            try {
                v = Objects.requireNonNull(mapper.apply(t), decode(0, 42, 8600));
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            downstream.onNext(v);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Nullable
        @Override
        public U poll() throws Throwable {
            T t = queue.poll();
            // An empty queue gives null, meaning no item yet. A queued item is mapped on the
            // pulling thread, and a null mapping throws NullPointerException.
            return t != null ? Objects.requireNonNull(mapper.apply(t), decode(42, 84, -24724)) : null;
        }
    }

}
