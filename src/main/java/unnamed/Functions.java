package unnamed;

/**
 * Shared no-op callbacks of the reactive layer.
 */
public final class Functions {
    public static final Runnable EMPTY_RUNNABLE = () -> { };

    public static final Action EMPTY_ACTION = () -> { };

    static final Consumer2<Object> EMPTY_CONSUMER = v -> { };

    /** Used where no error callback was given: the error goes to RxJavaPlugins2. */
    public static final Consumer2<Throwable> DEFAULT_ERROR_CONSUMER = e -> RxJavaPlugins2.onError(new OnErrorNotImplementedException(e));

    private Functions() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Consumer2<T> emptyConsumer() {
        return (Consumer2<T>) EMPTY_CONSUMER;
    }

    /** Thrown to the global handler when a stream fails and the subscriber gave no onError. */
    public static final class OnErrorNotImplementedException extends RuntimeException {
        private static final long serialVersionUID = -6298857009889503852L;

        public OnErrorNotImplementedException(Throwable e) {
            super("The exception was not handled due to missing onError handler in the subscribe() method call.", e);
        }
    }
}
