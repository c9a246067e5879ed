package unnamed;

/**
 * The spreadsheet library's logger, one per class that asks for it.
 */
public class Logger4 {

    public final Class<?> owner;

    public Logger4(Class<?> owner) {
        this.owner = owner;
    }

    public static Logger4 getLogger(Class<?> owner) {
        return new Logger4(owner);
    }

    public static Logger4 forClass(Class<?> owner) {
        return getLogger(owner);
    }

    public static Logger4 g(Class<?> owner) {
        return getLogger(owner);
    }

    /** When set, warnings of this logger are dropped. */
    public boolean suppressWarnings;

    public void setSuppressWarnings(boolean suppressWarnings) {
        this.suppressWarnings = suppressWarnings;
    }

    /** Logs the message and the cause as a warning under the owner's name, unless suppressed. */
    public void warn(Object message, Throwable cause) {
        if (!suppressWarnings) {
            android.util.Log.w(owner.getSimpleName(), String.valueOf(message), cause);
        }
    }

    public void warn(Object message) {
        warn(message, null);
    }

    /** Logs the message as an error under the owner's name. */
    public void error(Object message) {
        android.util.Log.e(owner.getSimpleName(), String.valueOf(message));
    }

    /** Logs the message as information under the owner's name. */
    public void info(Object message) {
        android.util.Log.i(owner.getSimpleName(), String.valueOf(message));
    }
}
