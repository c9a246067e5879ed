package unnamed;

/**
 * A functional interface for a source that observers subscribe to.
 *
 * @param <T> the value type
 */
@FunctionalInterface
public interface ObserverSubscriber<T> {

    /**
     * Subscribes the given observer to this source.
     *
     * @param observer the observer
     */
    void subscribeTo(@NonNull2 SingleObserver<? super T> observer);

}
