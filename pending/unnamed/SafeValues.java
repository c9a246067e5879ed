/*
 * Holds one object computed once when the class loads and returns it on request. Also runs a
 * wrapped suspend function by passing its block and a single argument to a runner and returning
 * what that runner's loop produces.
 */
package unnamed;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

public final class SafeValues {
    private static short[] encodedChars = {6694, 6766, 6770, 6771, 6761, 6692};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @by5
    public static final Object value;

    /**
     * Returns the single object built in the static initializer.
     */
    public static final Object getValue() {
        return value;
    }

    public SafeValues() {
    }

    public static void noop() {
    }

    @SinceKotlin(version = "1.7")
    @mr9(markerClass = ExperimentalStdlibApi.class)
    public static final <T, R> R callSuspend(@by5 SuspendFunction<T, R> function, T argument) {
        // Throws at once when function is null, before any runner is built.
        Intrinsics.checkNotNullParameter(function, decode(0, 6, 6682));
        // A new runner is created on each call, and its loop's return value becomes the result.
        return new SuspendRunner<>(function.getBlock(), argument).runLoop();
    }

    static {
        pq7.a instance = pq7.b;
        // Computed once, when the class is first loaded.
        value = pq7.b(yf4.h());
    }
}
