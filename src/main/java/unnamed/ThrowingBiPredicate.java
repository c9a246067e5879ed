package unnamed;

/**
 * Unlike java.util.function.BiPredicate, test may throw any Throwable, checked exceptions
 * included.
 */
@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2> {
    boolean test(@qx5 T1 p1, @qx5 T2 p2) throws Throwable;
}
