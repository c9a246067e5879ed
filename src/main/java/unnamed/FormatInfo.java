package unnamed;

/**
 * The chunk index of a media file (a sidx box): for each chunk its size, byte offset, duration
 * and start time (microseconds), in order.
 */
public final class FormatInfo {
    public final int length;
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] times;

    public FormatInfo(int[] sizes, long[] offsets, long[] durations, long[] times) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.times = times;
        this.length = sizes.length;
    }

    /** The index of the chunk holding the time: the last one starting at or before it (0 if none). */
    public int findIndex(long timeUs) {
        return Util2.binarySearchFloor(times, timeUs, true, true);
    }
}
