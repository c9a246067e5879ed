/*
 * Two-argument test whose implementations may throw any Throwable, checked exceptions included.
 */
package unnamed;

import androidx.annotation.NonNull;

@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2> {
    boolean test(@NonNull T1 p1, @NonNull T2 p2) throws Throwable;
}
