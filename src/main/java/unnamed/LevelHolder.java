package unnamed;

/**
 * A logging event: its level and the time it was made.
 */
public interface LevelHolder {
    Priority getLevel();

    /** When the event was made, in milliseconds since the epoch. */
    long getTimeStamp();
}
