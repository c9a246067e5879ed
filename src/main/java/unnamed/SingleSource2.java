package unnamed;

/**
 * Anything a {@link SingleObserver2} can subscribe to.
 */
public interface SingleSource2<T> {
    void subscribe(SingleObserver2<? super T> observer);
}
