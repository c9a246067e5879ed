package unnamed;

import java.util.ArrayList;

/**
 * List factories (Guava's Lists under its obfuscated name).
 */
public final class cw4 {
    private cw4() {
    }

    /** newArrayListWithCapacity(initialArraySize). */
    public static <E> ArrayList<E> u(int initialArraySize) {
        Preconditions2.checkArgument(initialArraySize >= 0);
        return new ArrayList<>(initialArraySize);
    }
}
