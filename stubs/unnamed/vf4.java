/*
 * Stand-in for Kotlin's null-check intrinsics (kotlin.jvm.internal.Intrinsics) under the
 * obfuscated name vf4 that the library files call: p = checkNotNullParameter, m = checkNotNull,
 * o = checkNotNullExpressionValue.
 */
package unnamed;

public final class vf4 {
    private vf4() {
    }

    public static void p(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void m(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void o(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
