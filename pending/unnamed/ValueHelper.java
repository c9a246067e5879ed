/*
 * Offers static helpers over nr4: wrap stores a value in a new bc4, and unwrap returns
 * source.getValue() after null-checking source and property, reporting names rebuilt from
 * encodedChars.
 */
package unnamed;

import kotlin.internal.InlineOnly;
import kotlin.jvm.internal.Intrinsics;

public class ValueHelper extends sr4 {
    private static short[] encodedChars = {1024, 1096, 1108, 1109, 1103, 1026, 8844, 8846, 8851, 8844, 8857, 8846, 8840, 8837};

    // Decodes the XOR-masked characters between start and end.
    private static String decodeString(int start, int end, int key) {
        // end is exclusive, so decodeString(0, 6, k) reads entries 0 through 5 and yields six
        // chars; an end below start throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @InlineOnly
    public static final <T> T unwrap(nr4<? extends T> source, Object owner, ValueSource<?> property) {
        Intrinsics.checkNotNullParameter(source, decodeString(0, 6, 1084));
        Intrinsics.checkNotNullParameter(property, decodeString(6, 14, 8956));
        return source.getValue();
    }

    @by5
    public static final <T> nr4<T> wrap(T v) {
        return new bc4<>(v);
    }
}
