package unnamed;

/**
 * A status at ERROR level.
 */
public class ErrorStatus extends StatusBase {

    public ErrorStatus(String message, Object origin) {
        this(message, origin, null);
    }

    public ErrorStatus(String message, Object origin, Throwable throwable) {
        super(ERROR, message, origin, throwable);
    }
}
