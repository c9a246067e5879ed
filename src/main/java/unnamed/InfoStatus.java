package unnamed;

/**
 * A status at INFO level.
 */
public class InfoStatus extends StatusBase {

    public InfoStatus(String message, Object origin) {
        this(message, origin, null);
    }

    public InfoStatus(String message, Object origin, Throwable throwable) {
        super(INFO, message, origin, throwable);
    }
}
