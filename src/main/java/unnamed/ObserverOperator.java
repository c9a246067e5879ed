package unnamed;

@FunctionalInterface
public interface ObserverOperator<Downstream, Upstream> {
    /**
     * Turns a downstream observer into one for the upstream. It may throw any Throwable.
     */
    @NonNull2
    SingleObserver2<? super Upstream> apply(@NonNull2 SingleObserver2<? super Downstream> observer) throws Throwable;
}
