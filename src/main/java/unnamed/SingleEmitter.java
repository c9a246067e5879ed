package unnamed;

/**
 * The emitter of a Single that a coroutine answers (RxJava's SingleEmitter): one success, or an
 * error, which it refuses once the Single is disposed.
 */
public interface SingleEmitter<T> {
    void onSuccess(T value);

    /** Hands the error on; false when the Single is already disposed and the error went nowhere. */
    boolean tryOnError(Throwable error);
}
