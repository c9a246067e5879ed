package unnamed;

/**
 * Shared no-op callbacks of the reactive layer.
 */
public final class Functions {
    public static final Runnable EMPTY_RUNNABLE = () -> { };

    public static final Action EMPTY_ACTION = () -> { };

    static final Consumer2<Object> EMPTY_CONSUMER = v -> { };

    /** Used where no error callback was given: the error goes to RxJavaPlugins2. */
    public static final Consumer2<Throwable> DEFAULT_ERROR_CONSUMER = e -> RxJavaPlugins2.onError(new UnhandledErrorException(e));

    private Functions() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Consumer2<T> emptyConsumer() {
        return (Consumer2<T>) EMPTY_CONSUMER;
    }
}
