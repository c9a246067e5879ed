package unnamed;

/**
 * The disposable given to an observer that ends before anything was subscribed: it is already
 * disposed, and error(...) hands it over together with the error.
 */
public enum ErrorSubscriptions implements Disposable3 {
    INSTANCE;

    public static void error(Throwable e, Observer2<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, SingleObserver2<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, CompletableObserver2 observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public void dispose() {
        // Nothing to release.
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
