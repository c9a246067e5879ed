package unnamed;

import java.util.Arrays;

/**
 * Hash code of several values together, as the value classes' hashCode() use it.
 */
public final class Hashing {

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
