package unnamed;

/**
 * Decides whether a property of an object is written, by its name and value.
 */
public interface k87 extends SerializeFilter {
    boolean d(Object object, String name, Object value);
}
