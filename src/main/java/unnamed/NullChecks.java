package unnamed;

/**
 * Null checks of the library classes.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Returns the value, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Kotlin's parameter check: a null argument throws NullPointerException naming the parameter. */
    public static void checkParameterNotNull(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Kotlin's value check: a null value throws NullPointerException with the message. */
    public static void checkValueNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    /** Kotlin's expression check: a null value of a platform call throws NullPointerException naming the expression. */
    public static void checkExpressionNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
