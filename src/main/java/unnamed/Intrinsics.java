package unnamed;

/**
 * Kotlin's null checks (kotlin.jvm.internal.Intrinsics under this name), called by classes
 * compiled from Kotlin.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** A non-null parameter received null: throws, naming the parameter. */
    public static void p(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
