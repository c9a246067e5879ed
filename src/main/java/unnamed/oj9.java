package unnamed;

/**
 * Gives the value a property is written with.
 */
public interface oj9 extends m68 {
    Object b(Object object, String name, Object value);
}
