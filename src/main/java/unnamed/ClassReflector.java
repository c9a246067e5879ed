package unnamed;

/**
 * Renders a compiled lambda as its function type (Kotlin's lambda toString): the generic
 * interface the lambda class implements, without the package of the function interfaces.
 */
public final class ClassReflector {
    private static final String FUNCTIONS_PACKAGE = "kotlin.jvm.functions.";

    private ClassReflector() {
    }

    public static String renderLambda(CountedResult<?> lambda) {
        String result = lambda.getClass().getGenericInterfaces()[0].toString();
        return result.startsWith(FUNCTIONS_PACKAGE) ? result.substring(FUNCTIONS_PACKAGE.length()) : result;
    }
}
