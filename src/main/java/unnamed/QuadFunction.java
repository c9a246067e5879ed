package unnamed;

/**
 * Represents a function that accepts four arguments and produces a value.
 *
 * @param <P1> the first argument type
 * @param <P2> the second argument type
 * @param <P3> the third argument type
 * @param <P4> the forth argument type
 * @param <R>  the return type
 */
public interface QuadFunction<P1, P2, P3, P4, R> extends Producer<R> {

    /**
     * Applies the function to the four arguments in order and returns the result.
     */
    R apply(P1 p1, P2 p2, P3 p3, P4 p4);

}
