/*
 * Appender that ignores its value and leaves the builder unchanged.
 */
package unnamed;

public class NoOpBuilderAppender implements BuilderAppender<Object> {
    @Override
    public void append(StringBuilder builder, Object value) {
    }
}
