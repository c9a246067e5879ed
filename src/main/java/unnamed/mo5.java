package unnamed;

/**
 * Object helpers (Guava's MoreObjects under its obfuscated name).
 */
public final class mo5 {
    private mo5() {
    }

    /** firstNonNull(first, second): first unless null, else second, which must not be null. */
    public static <T> T a(T first, T second) {
        if (first != null) {
            return first;
        }
        if (second != null) {
            return second;
        }
        throw new NullPointerException("Both parameters are null");
    }
}
