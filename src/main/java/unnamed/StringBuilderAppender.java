package unnamed;

/**
 * The same quoted-field step as FieldFormatter, under the names some beans call it by.
 */
public final class StringBuilderAppender extends FieldFormatter {
    private StringBuilderAppender() {
    }

    public static StringBuilder appendField(StringBuilder builder, Object value, char quote, String next) {
        return append(builder, value, quote, next);
    }
}
