package unnamed;

/**
 * Receives the end of a {@link SingleBase} (a stream of at most one item): onSubscribe first, then
 * onSuccess, onComplete (no item) or onError.
 */
public interface MaybeObserver<T> {
    void onSubscribe(Disposable3 d);

    void onSuccess(T t);

    void onError(Throwable e);

    void onComplete();
}
