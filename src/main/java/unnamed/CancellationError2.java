package unnamed;

/**
 * Signals that a stream was cut off because its lifecycle ended (a lifecycle event outside the
 * one it was bound to); RxUtils.isCancellationError tells it from real errors.
 */
public class CancellationError2 extends IllegalStateException {
    public CancellationError2(String message) {
        super(message);
    }
}
