/*
 * Callback contract with onNext per non-null value, onError, and onComplete.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StreamObserver<T> {
    void onNext(@NotNull T value);

    void onError(@NotNull Throwable t);

    void onComplete();
}
