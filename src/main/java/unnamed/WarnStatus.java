package unnamed;

/**
 * A status at WARN level.
 */
public class WarnStatus extends StatusBase {

    public WarnStatus(String message, Object origin) {
        this(message, origin, null);
    }

    public WarnStatus(String message, Object origin, Throwable throwable) {
        super(WARN, message, origin, throwable);
    }
}
