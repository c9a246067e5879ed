package unnamed;

/**
 * Maps one value to another.
 */
public interface FunctionAction<T, R> {
    R apply(T t) throws Exception;
}
