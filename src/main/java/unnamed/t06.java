package unnamed;

import java.util.Arrays;

/**
 * Object helpers (Guava's Objects under its obfuscated name).
 */
public final class t06 {
    private t06() {
    }

    /** hashCode(objects): the hash of the values in order. */
    public static int b(Object... objects) {
        return Arrays.hashCode(objects);
    }
}
