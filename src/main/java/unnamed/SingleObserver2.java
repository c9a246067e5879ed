package unnamed;

/**
 * Receives the one result of a {@link Single2}: onSubscribe first, then onSuccess or onError.
 */
public interface SingleObserver2<T> {
    void onSubscribe(Disposable3 d);

    void onSuccess(T t);

    void onError(Throwable e);
}
