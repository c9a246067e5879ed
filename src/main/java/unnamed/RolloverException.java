package unnamed;

/**
 * A log-file rollover that could not be done (a checked failure, with its cause).
 */
public class RolloverException extends Exception {
    public RolloverException(String message, Throwable cause) {
        super(message, cause);
    }
}
