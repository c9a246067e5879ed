/*
 * Adds to `StreamObserver` a boolean-returning error signal, `Disposable3` and `Cancellable2`
 * hooks, a disposal check and `serialize()`.
 */
package unnamed;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public interface Emitter<T> extends StreamObserver<T> {
    boolean tryOnError(@NotNull Throwable t);

    void setDisposable(@Nullable Disposable3 s);

    void setCancellable(@Nullable Cancellable2 c);

    boolean isDisposed();

    @NotNull
    Emitter<T> serialize();
}
