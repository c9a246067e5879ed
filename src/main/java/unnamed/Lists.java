package unnamed;

import java.util.ArrayList;

/**
 * List factories (Guava's Lists).
 */
public final class Lists {
    private Lists() {
    }

    /** An empty ArrayList with room for initialArraySize elements. */
    public static <E> ArrayList<E> newArrayListWithCapacity(int initialArraySize) {
        Preconditions2.checkArgument(initialArraySize >= 0);
        return new ArrayList<>(initialArraySize);
    }
}
