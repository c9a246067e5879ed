package unnamed;

/**
 * Thrown when an operation was cancelled through a CancellationSignal (ContentResolverCompat
 * turns the platform's exception into this one).
 */
public class OperationCanceledException extends RuntimeException {
    public OperationCanceledException() {
        this(null);
    }

    public OperationCanceledException(String message) {
        super(message != null ? message : "The operation has been canceled.");
    }
}
