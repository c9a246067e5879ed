package unnamed;

/**
 * Anything an {@link Observer2} can subscribe to.
 */
public interface ObservableSource2<T> {
    void subscribe(Observer2<? super T> observer);
}
