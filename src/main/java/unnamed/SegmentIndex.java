package unnamed;

/**
 * The segments of a media representation (DASH): segment numbers, their start times and
 * durations (microseconds) and the byte range each lies in. totalDurationUs is the duration of
 * the period (unset when unknown), nowUs the wall-clock time for live streams.
 */
public interface SegmentIndex {
    long timeOf(long index);

    long durationOf(long index, long totalDurationUs);

    long firstAvailableIndex(long totalDurationUs, long nowUs);

    long nextAvailableTime(long totalDurationUs, long nowUs);

    SegmentRange rangeOf(long index);

    long indexOf(long timeUs, long totalDurationUs);

    long count(long totalDurationUs);

    /** Whether the segments are all known up front (none are added later). */
    boolean isFixed();

    long firstIndex();

    long availableCount(long totalDurationUs, long nowUs);
}
