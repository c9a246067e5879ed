package unnamed;

/**
 * The fallback chosen for a failed load: its type (1 location, 2 track) and for how long the
 * failing choice stays excluded.
 */
public final class RetryDecision {
    public final int type;
    public final long exclusionDurationMs;

    public RetryDecision(int type, long exclusionDurationMs) {
        this.type = type;
        this.exclusionDurationMs = exclusionDurationMs;
    }
}
