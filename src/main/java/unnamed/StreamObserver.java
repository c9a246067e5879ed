package unnamed;

/**
 * Receives values, then an error or completion. Values and errors are non-null.
 */
public interface StreamObserver<T> {
    void onNext(@NonNull2 T value);

    void onError(@NonNull2 Throwable t);

    void onComplete();
}
