package unnamed;

/**
 * The fallbacks still open after a failed load: 1 excludes the location (another server), 2 the
 * track (another quality); each counts as available when more than one choice remains and not
 * all but one are already excluded.
 */
public final class RetryState {
    public final int numberOfLocations;
    public final int numberOfExcludedLocations;
    public final int numberOfTracks;
    public final int numberOfExcludedTracks;

    public RetryState(int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks,
            int numberOfExcludedTracks) {
        this.numberOfLocations = numberOfLocations;
        this.numberOfExcludedLocations = numberOfExcludedLocations;
        this.numberOfTracks = numberOfTracks;
        this.numberOfExcludedTracks = numberOfExcludedTracks;
    }

    /** Whether the fallback of the given type (1 location, 2 track) can still be taken. */
    public boolean isRetryAllowed(int type) {
        if (type == 1) {
            return numberOfLocations - numberOfExcludedLocations > 1;
        }
        return type == 2 && numberOfTracks - numberOfExcludedTracks > 1;
    }
}
