package unnamed;

/**
 * Anything that produces a result of type R when invoked (the common supertype of the function
 * interfaces).
 */
public interface Producer<R> {
}
