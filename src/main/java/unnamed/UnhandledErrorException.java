package unnamed;

/**
 * Sent to the global handler when a stream fails and its subscriber gave no error callback.
 */
public final class UnhandledErrorException extends RuntimeException {
    private static final long serialVersionUID = -6298857009889503852L;

    public UnhandledErrorException(Throwable e) {
        super("The exception was not handled due to missing onError handler in the subscribe() method call.", e);
    }
}
