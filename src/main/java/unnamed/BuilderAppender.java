package unnamed;

/**
 * Appends a value of its type to a string builder.
 */
public interface BuilderAppender<T> {

    void append(StringBuilder builder, T value);
}
