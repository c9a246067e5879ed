package unnamed;

/**
 * What a Maybe built by SingleBase.create hands its source: one success, one error or one
 * completion reaches the observer; a Cancellable2 set here runs when the observer disposes.
 */
public interface MaybeEmitter<T> {
    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();

    void setCancellable(Cancellable2 cancellable);

    boolean isDisposed();

    /** Like onError, but returns false instead of reporting the error when it cannot be delivered. */
    boolean tryOnError(Throwable error);
}
