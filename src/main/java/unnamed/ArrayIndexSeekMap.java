package unnamed;

/**
 * A seek map over a table of byte positions and their times (microseconds, ascending): a seek
 * goes to the last entry at or before the time, and to the next one as well when there is one.
 */
public final class ArrayIndexSeekMap implements SeekMap {
    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;
    public final boolean isSeekable;

    public ArrayIndexSeekMap(long[] positions, long[] timesUs, long durationUs) {
        Assertions2.checkArgument(positions.length == timesUs.length);
        this.positions = positions;
        this.timesUs = timesUs;
        this.durationUs = durationUs;
        this.isSeekable = timesUs.length > 0;
    }

    @Override
    public boolean isSeekable() {
        return isSeekable;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable) {
            return new SeekPoints(SeekPoint.START);
        }
        int index = Util2.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint first = new SeekPoint(timesUs[index], positions[index]);
        if (first.timeUs >= timeUs || index == timesUs.length - 1) {
            return new SeekPoints(first);
        }
        return new SeekPoints(first, new SeekPoint(timesUs[index + 1], positions[index + 1]));
    }
}
