package unnamed;

/**
 * A logging event: its level and the time it was made.
 */
public interface LevelHolder {
    Priority getLevel();

    /** When the event was made, in milliseconds since the epoch. */
    long getTimeStamp();

    /** The stack of the call that made the event, innermost first; may be null or empty. */
    StackTraceElement[] getStackTrace();

    String getThreadName();

    String getLoggerName();

    /** The message as logged, before its arguments are put in. */
    String getMessage();

    /** The message with its arguments put in. */
    String getFormattedMessage();

    /** The event's throwable as a tree (causes, suppressed ones), or null. */
    TreeNode3 getThrowableProxy();

    /** The mapped diagnostic context of the event; may be null or empty. */
    java.util.Map<String, String> getMdcMap();
}
