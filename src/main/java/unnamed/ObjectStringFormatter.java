package unnamed;

/**
 * A {@link Formatter2} implementation which applies to all objects.
 */
public class ObjectStringFormatter implements Formatter2 {

    @Override
    public String format(final Object value) {
        // value must be non-null or this throws NullPointerException.
        return value.toString();
    }
}
