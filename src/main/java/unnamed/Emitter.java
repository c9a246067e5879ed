package unnamed;

public interface Emitter<T> extends StreamObserver<T> {
    /**
     * Takes a non-null error and returns a boolean, unlike the void callbacks.
     */
    boolean tryOnError(@NonNull2 Throwable t);

    void setDisposable(@Nullable3 Disposable3 s);

    void setCancellable(@Nullable3 Cancellable2 c);

    boolean isDisposed();

    @NonNull2
    Emitter<T> serialize();
}
