package unnamed;

/**
 * Supplies a value on each call (the supplier that Optional2 and its Present/Absent fall back on).
 */
public interface Supplier2<T> {
    T get();
}
