package unnamed;

import com.google.common.base.Preconditions;

/**
 * Guava's Throwables under the name ResourceCloser calls: let a throwable through as the type a
 * caller declares.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** Throws the throwable as it is when it is an instance of declaredType; else returns. */
    public static <X extends Throwable> void propagateIfInstanceOf(Throwable throwable, Class<X> declaredType) throws X {
        if (throwable != null && declaredType.isInstance(throwable)) {
            throw declaredType.cast(throwable);
        }
    }

    /**
     * Throws the throwable as it is when it is one of the two declared types, a RuntimeException
     * or an Error; else returns.
     */
    public static <X1 extends Throwable, X2 extends Throwable> void propagateIfPossible(Throwable throwable,
            Class<X1> declaredType1, Class<X2> declaredType2) throws X1, X2 {
        Preconditions.checkNotNull(declaredType2);
        propagateIfInstanceOf(throwable, declaredType1);
        propagateIfInstanceOf(throwable, declaredType2);
        propagateIfInstanceOf(throwable, RuntimeException.class);
        propagateIfInstanceOf(throwable, Error.class);
    }

    /** The frames of a stack trace, one "    at frame" line each. */
    public static String stackTraceToString(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            sb.append("    at ").append(element).append('\n');
        }
        return sb.toString();
    }
}
