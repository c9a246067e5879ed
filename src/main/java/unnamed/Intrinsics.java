package unnamed;

import kotlin.UninitializedPropertyAccessException;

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

    /** An expression the Kotlin code expects to be non-null gave null: throws, naming it. */
    public static void o(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A lateinit property was read before it was set: throws, naming it. */
    public static void S(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Kotlin's ==: equal, or both null. */
    public static boolean g(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
