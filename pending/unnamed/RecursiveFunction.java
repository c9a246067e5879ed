/*
 * Abstract base for a function from T to R whose work is split into two abstract steps, each
 * taking a kh1 parameter named continuation and returning a plain Object. Subclasses supply
 * invokeStep for a single value and callWithScope for running a value inside a given fs1 scope.
 * The public invoke overload that takes an fs1 scope never computes anything: it only checks its
 * argument and throws. The text for its messages is read at call time from a packed short array
 * through decodeString.
 */
package unnamed;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function whose recursion goes through a scope object instead of direct calls.
 *
 * @param <T> argument type
 * @param <R> result type
 */
@SinceKotlin(version = "1.7")
@oq7
@mr9(markerClass = ExperimentalStdlibApi.class)
public abstract class RecursiveFunction<T, R> {
    /**
     * Packed text for decodeString, where each slice is read with its own XOR key, so the index
     * ranges and keys passed in invoke must match these entries.
     */
    private static short[] encodedStrings = {7297, 7369, 7381, 7380, 7374, 7299, 4346, 4289, 4294, 4316, 4293, 4301, 4233, 4295, 4294, 4317, 4233, 4299, 4300, 4233, 4298, 4296, 4293, 4293, 4300, 4301, 4233, 4303, 4315, 4294, 4292, 4233, 4333, 4300, 4300, 4313, 4347, 4300, 4298, 4316, 4315, 4314, 4288, 4319, 4300, 4346, 4298, 4294, 4313, 4300};

    /**
     * Builds a string of endIndex minus startIndex chars by XOR-ing each short from startIndex
     * onward with xorKey. endIndex must not be below startIndex, or the array allocation throws,
     * and it must stay within the array, or the read throws.
     */
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public RecursiveFunction() {
    }

    /**
     * Ignores its argument and runs the no-argument constructor.
     */
    public RecursiveFunction(us1 marker) {
        this();
    }

    @gy1(level = iy1.b, message = "'invoke' should not be called from DeepRecursiveScope. Use 'callRecursive' to do recursion in the heap instead of the call stack.", replaceWith = @yn7(expression = "this.callRecursive(value)", imports = {}))
    @by5
    public final Void invoke(@by5 fs1<?, ?> scope, @cz5 Object value) {
        // Rejects a null scope through Intrinsics first, then always throws
        // UnsupportedOperationException, so the Void result is never returned.
        Intrinsics.checkNotNullParameter(scope, decodeString(0, 6, 7357));
        throw new UnsupportedOperationException(decodeString(6, 50, 4265));
    }

    @cz5
    public abstract Object invokeStep(T value, @by5 kh1<? super R> continuation);

    @cz5
    public abstract <U, S> Object callWithScope(@by5 fs1<U, S> scope, U value, @by5 kh1<? super S> continuation);
}
