/*
 * Holds a check that rejects counts below one with IllegalArgumentException.
 */
package unnamed;

import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nLimitedDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LimitedDispatcher.kt\nkotlinx/coroutines/internal/LimitedDispatcherKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,134:1\n1#2:135\n*E\n")
public final class LimitedDispatcherKt {
    private static short[] encodedChars = {
            7893, 7912, 7904, 7925, 7923, 7908, 7925, 7924, 7856, 7904, 7935, 7907, 7929, 7908, 7929, 7910, 7925, 7856, 7904, 7921, 7906,
            7921, 7932, 7932, 7925, 7932, 7929, 7907, 7933, 7856, 7932, 7925, 7910, 7925, 7932, 7868, 7856, 7922, 7909, 7908, 7856, 7927,
            7935, 7908, 7856
    };
    /**
     * Rebuilds a string by XORing each table entry from start up to, but not including, end with
     * key.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] b = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            b[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(b);
    }

    public static final void requirePositive(int $this$requirePositive) {
        // Any value of 1 or more passes; 0 or -3 fails.
        boolean isPositive = $this$requirePositive >= 1;
        if (!isPositive) {
            // The message is built only on failure: text from the table followed by the rejected
            // value.
            String message = decodeChars(0, 45, 7824) + $this$requirePositive;
            throw new IllegalArgumentException(message.toString());
        }
    }
}
