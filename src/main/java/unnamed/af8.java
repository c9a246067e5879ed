package unnamed;

/**
 * The emitter of a Single that a coroutine answers (RxJava's SingleEmitter under the library's
 * name): one success, or an error, which it refuses once the Single is disposed.
 */
public interface af8<T> {
    void onSuccess(T value);

    /** Hands the error on; false when the Single is already disposed and the error went nowhere. */
    boolean a(Throwable error);
}
