/*
 * Turns a seek table of sample numbers and byte offsets into seek points in microseconds and
 * absolute positions past startOffset. A lookup returns the entry at or before the target and,
 * unless that entry matches exactly or is the last one, the following entry as well.
 */
package unnamed;

public final class IndexSeekMap implements SeekMap {
    public final FlacStreamInfo index;
    public final long startOffset;

    public IndexSeekMap(FlacStreamInfo index, long startOffset) {
        this.index = index;
        this.startOffset = startOffset;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return index.durationUs();
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {

        Assertions2.checkNotNull(index.seekTable);
        final FlacStreamInfo index = this.index;
        final FlacStreamInfo.SeekTable seekTable = index.seekTable;
        final long[] timesUs = seekTable.timesUs;
        final long[] offsets = seekTable.offsets;

        // A result of -1 is treated as the stream start: time 0 at position startOffset.
        long targetSample = index.getSeekTimeUs(timeUs);
        int targetIndex =
                Util2.binarySearchFloor(
                        timesUs,
                        targetSample,
                        true,
                        false);

        long seekTimeUs;
        long seekPosition;
        if (targetIndex == -1) {
            seekTimeUs = 0;
            seekPosition = 0;
        } else {
            seekTimeUs = timesUs[targetIndex];
            seekPosition = offsets[targetIndex];
        }


        SeekPoint firstSeekPoint = createSeekPoint(seekTimeUs, seekPosition);

        // A single point is returned on an exact hit, or at the last entry, where no following
        // entry exists.
        if (firstSeekPoint.timeUs == timeUs || targetIndex == timesUs.length - 1) {
            return new SeekMap.SeekPoints(firstSeekPoint);
        } else {

            int secondTargetIndex = targetIndex + 1;
            SeekPoint secondSeekPoint =
                    createSeekPoint(timesUs[secondTargetIndex], offsets[secondTargetIndex]);
            return new SeekMap.SeekPoints(firstSeekPoint, secondSeekPoint);
        }
    }

    public final SeekPoint createSeekPoint(long sample, long blockIndex) {
        // At a sample rate of 44100, sample 88200 gives 2,000,000 µs; with startOffset 1000 and a
        // table offset of 500, the position is 1500.
        long timeUs = (sample * 1000000L) / index.sampleRate;
        long position =
                startOffset
                        + blockIndex;
        return new SeekPoint(timeUs, position);
    }
}
