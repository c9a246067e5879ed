package unnamed;

/**
 * Takes the {@link Formatter2} that renders objects of a class (see
 * {@link TypeHandlerRegistry#registerHandler}).
 */
public interface ObjectSink {

    void putHandler(Class<?> renderedClass, Formatter2 handler);
}
