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
}
