package unnamed;

/**
 * Receives the signals of an {@link Observable2}: onSubscribe first, then onNext any number of
 * times, then at most one of onError or onComplete.
 */
public interface Observer2<T> {
    void onSubscribe(Disposable3 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
