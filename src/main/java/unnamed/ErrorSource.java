package unnamed;

/**
 * The path expression an error was found in; its text names it in error messages.
 */
public class ErrorSource {
    public final String expression;

    public ErrorSource(String expression) {
        this.expression = expression;
    }

    public static ErrorSource of(String expression) {
        return new ErrorSource(expression);
    }

    @Override
    public String toString() {
        return expression;
    }
}
