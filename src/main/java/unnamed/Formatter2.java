package unnamed;

/**
 * Renders an object of the type it is registered for as text.
 */
public interface Formatter2 {

    String format(Object value);
}
