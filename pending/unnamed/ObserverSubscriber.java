package unnamed;

import org.jetbrains.annotations.NotNull;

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
    void subscribeTo(@NotNull SingleObserver<? super T> observer);

}
