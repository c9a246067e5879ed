package unnamed;

/**
 * Gives the value a property is written with.
 */
public interface ValueFilter extends SerializeFilter {
    Object process(Object object, String name, Object value);
}
