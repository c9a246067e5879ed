/*
 * Orders elements in the opposite order of a delegate comparator by swapping the two arguments
 * before delegating. Calling reversed on it returns the delegate itself instead of wrapping again.
 * A null delegate is rejected in the constructor.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ReverseComparator<T> implements Comparator<T> {

    private static short[] encodedChars = { 4957, 4945, 4947, 4942, 4959, 4940, 4959, 4938, 4945, 4940};

    @NotNull
    public final Comparator<T> delegate;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ((int) encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ReverseComparator(@NotNull Comparator<T> delegate) {
        // Throws at construction when the delegate is null, using a decoded parameter name in the
        // message.
        Intrinsics.checkNotNullParameter(delegate, decode(0, 10, 4926));

        this.delegate = delegate;
    }

    @NotNull
    public final Comparator<T> getDelegate() {
        return this.delegate;
    }

    @Override
    public int compare(T a, T b) {
        // With natural integer order as the delegate, compare(1, 2) returns delegate.compare(2,
        // 1), which is positive, so 2 sorts before 1.
        return this.delegate.compare(b, a);
    }

    @Override
    @NotNull
    public final Comparator<T> reversed() {
        // Reversing twice gives back the original ordering with no extra wrapper.
        return this.delegate;
    }

}
