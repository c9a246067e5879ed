package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

/**
 * A source that can be rebuilt with another context, capacity and overflow strategy.
 *
 * @param <T> the type of elements produced by this source.
 */
@InternalCoroutinesApi
public interface ObservableOperator2<T>
extends Flow<T> {
    /**
     * Creates a new instance with the given settings.
     *
     * @param context additional context elements.
     * @param capacity the buffer capacity.
     * @param onBufferOverflow the action on buffer overflow.
     */
    @NotNull Flow<T> buffer(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow);

    /**
     * Fills in defaults for the arguments whose bit is set in the mask.
     */
    final class Defaults {
        private static short[] ENCODED = {3442, 3412, 3409, 3396, 3411, 3329, 3394, 3392, 3405, 3405, 3410, 3329, 3414, 3400,
                3413, 3401, 3329, 3397, 3396, 3399, 3392, 3412, 3405, 3413, 3329, 3392, 3411, 3398, 3412, 3404, 3396,
                3407, 3413, 3410, 3329, 3407, 3406, 3413, 3329, 3410, 3412, 3409, 3409, 3406, 3411, 3413, 3396, 3397,
                3329, 3400, 3407, 3329, 3413, 3401, 3400, 3410, 3329, 3413, 3392, 3411, 3398, 3396, 3413, 3341, 3329,
                3399, 3412, 3407, 3394, 3413, 3400, 3406, 3407, 3355, 3329, 3399, 3412, 3410, 3396};

        /**
         * Builds a string from ENCODED entries start (inclusive) to end (exclusive), each XORed
         * with key; end must not be below start.
         */
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        /**
         * Bit 1 of mask substitutes EmptyCoroutineContext, bit 2 substitutes capacity -3, bit 4
         * substitutes BufferOverflow.DEFAULT; other bits are ignored. Example: mask 6 keeps
         * context but uses -3 and DEFAULT.
         */
        public static Flow applyDefaults(
                ObservableOperator2 observableOperator2Impl,
                CoroutineContext context,
                int capacity,
                BufferOverflow onBufferOverflow,
                int mask,
                Object obj
        ) {
            // A non-null trailing argument is rejected with UnsupportedOperationException before
            // buffer is ever called.
            if (obj != null) {
                throw new UnsupportedOperationException(decode(0, 79, 3361));
            }
            // -3 is the default capacity
            return observableOperator2Impl.buffer((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                    (mask & 2) != 0 ? -3 : capacity,
                    (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        }
    }
}
