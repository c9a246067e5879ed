package unnamed;

/**
 * A source of time for the player (the system one reads android.os.SystemClock), so that a
 * test can drive it.
 */
public interface Clock {

    /** Milliseconds since boot, including time spent in sleep. */
    long elapsedRealtime();
}
