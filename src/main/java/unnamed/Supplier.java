package unnamed;

/**
 * Supplies a value; may fail.
 */
public interface Supplier<T> {
    T get() throws Throwable;
}
