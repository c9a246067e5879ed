package unnamed;

import java.util.List;

/**
 * Kotlin's reversed-view helpers: reverseElementIndex gives the index in the underlying list of
 * position index of its reversed view.
 */
public final class ReversedViewsKt {
    private ReversedViewsKt() {
    }

    /** lastIndex - index; an index outside 0..lastIndex throws IndexOutOfBoundsException. */
    public static int reverseElementIndex(List<?> list, int index) {
        int lastIndex = list.size() - 1;
        if (index < 0 || index > lastIndex) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + lastIndex + "].");
        }
        return lastIndex - index;
    }
}
