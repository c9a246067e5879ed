package unnamed;

/**
 * Receives the end of a {@link Completable}: onSubscribe first, then onComplete or onError.
 */
public interface CompletableObserver2 {
    void onSubscribe(Disposable3 d);

    void onComplete();

    void onError(Throwable e);
}
