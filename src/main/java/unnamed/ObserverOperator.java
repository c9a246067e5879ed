/*
 * Functional interface that maps a downstream SingleObserver2 to one that accepts upstream values;
 * apply may throw any Throwable.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface ObserverOperator<Downstream, Upstream> {
    @NotNull
    SingleObserver2<? super Upstream> apply(@NotNull SingleObserver2<? super Downstream> observer) throws Throwable;
}
