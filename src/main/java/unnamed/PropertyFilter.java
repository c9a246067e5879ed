package unnamed;

/**
 * Decides whether a property of an object is written, by its name and value.
 */
public interface PropertyFilter extends SerializeFilter {
    boolean apply(Object object, String name, Object value);
}
