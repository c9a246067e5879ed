package unnamed;

import java.util.Arrays;

/**
 * Object helpers (Guava's Objects).
 */
public final class Objects {
    private Objects() {
    }

    /** The hash of the values in order. */
    public static int hashCode(Object... objects) {
        return Arrays.hashCode(objects);
    }
}
