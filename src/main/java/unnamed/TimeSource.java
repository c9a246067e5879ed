package unnamed;

/**
 * Guava's Ticker under the name Stopwatch uses: a source of nanosecond time readings; the system
 * one reads System.nanoTime().
 */
public abstract class TimeSource {
    private static final TimeSource SYSTEM = new TimeSource() {
        @Override
        public long read() {
            return System.nanoTime();
        }
    };

    protected TimeSource() {
    }

    /** Nanoseconds elapsed since a fixed but arbitrary point. */
    public abstract long read();

    public static TimeSource systemSource() {
        return SYSTEM;
    }
}
