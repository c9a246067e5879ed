package unnamed;

import androidx.annotation.Nullable;

public interface Emitter<T> extends StreamObserver<T> {
    /**
     * Takes a non-null error and returns a boolean, unlike the void callbacks.
     */
    boolean tryOnError(@NonNull2 Throwable t);

    void setDisposable(@Nullable Disposable3 s);

    void setCancellable(@Nullable Cancellable2 c);

    boolean isDisposed();

    @NonNull2
    Emitter<T> serialize();
}
