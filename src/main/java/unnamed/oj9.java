package unnamed;

/**
 * Gives the value a property is written with.
 */
public interface oj9 extends SerializeFilter {
    Object b(Object object, String name, Object value);
}
