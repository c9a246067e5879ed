package unnamed;

/**
 * Thrown by a loading cache when its loader failed with a checked exception, which is the cause
 * (Guava's UncheckedExecutionException).
 */
public class CacheLoadException extends RuntimeException {
    private static final long serialVersionUID = 0;

    public CacheLoadException(Throwable cause) {
        super(cause);
    }
}
