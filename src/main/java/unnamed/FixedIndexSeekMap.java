/*
 * Exposes a FormatInfo's parallel arrays of times, durations, offsets and sizes as a SegmentIndex
 * with a fixed number of entries starting at 0. Times are shifted by timeOffsetUs. The
 * total-duration and current-time arguments are ignored throughout.
 */
package unnamed;

public final class FixedIndexSeekMap implements SegmentIndex {
    public final FormatInfo chunkIndex;
    public final long timeOffsetUs;

    public FixedIndexSeekMap(FormatInfo chunkIndex, long timeOffsetUs) {
this.chunkIndex = chunkIndex;
this.timeOffsetUs = timeOffsetUs;
}

    @Override
    public long timeOf(long index) {
        // Subtracts the offset that indexOf adds back. With times[2] = 5000000 and timeOffsetUs =
        // 1000000, timeOf(2) gives 4000000, and indexOf(4000000) passes 5000000 to findIndex.
        return chunkIndex.times[(int) index] - timeOffsetUs;
    }

    @Override
    public long durationOf(long index, long totalDurationUs) {
        return chunkIndex.durations[(int) index];
    }

    @Override
    public long firstAvailableIndex(long totalDurationUs, long nowUs) {
        return 0L;
    }

    @Override
    public long nextAvailableTime(long totalDurationUs, long nowUs) {
        // Unset time: no further index becomes available
        return -9223372036854775807L;
    }

    @Override
    public SegmentRange rangeOf(long index) {
        int i = (int) index;
        FormatInfo info;
        // The range gets a null first argument, with offsets[i] and sizes[i] read from the same
        // entry.
        return new SegmentRange(null, (info = this.chunkIndex).offsets[i], info.sizes[i]);
    }

    @Override
    public long indexOf(long timeUs, long totalDurationUs) {
        return chunkIndex.findIndex(timeUs + timeOffsetUs);
    }

    @Override
    public long count(long totalDurationUs) {
        return chunkIndex.length;
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public long firstIndex() {
        return 0L;
    }

    @Override
    public long availableCount(long totalDurationUs, long nowUs) {
        return chunkIndex.length;
    }
}
