package unnamed;

/**
 * Appends a quoted field to a toString builder: the value, the closing quote, then the text that
 * names the next field.
 */
public class FieldFormatter {
    protected FieldFormatter() {
    }

    public static StringBuilder append(StringBuilder builder, Object value, char quote, String next) {
        builder.append(value);
        builder.append(quote);
        builder.append(next);
        return builder;
    }
}
