package unnamed;

/**
 * Tests one value.
 */
public interface Predicate<T> {
    boolean test(T t) throws Exception;
}
