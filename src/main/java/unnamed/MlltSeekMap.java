/*
 * Seek map built from the reference table of an MLLT ID3 frame. It keeps two parallel arrays of
 * running totals and interpolates linearly between neighbouring entries, in either direction, to
 * convert between the two.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.metadata.id3.MlltFrame;

public final class MlltSeekMap implements SeekMap2 {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public MlltSeekMap(long[] timesUs, long[] positions, long durationUs) {
        this.timesUs = timesUs;
        this.positions = positions;
        // without a given duration, the last reference value is used
        this.durationUs = durationUs == -9223372036854775807L ? Util2.msToUs(positions[positions.length - 1]) : durationUs;
    }

    public static MlltSeekMap fromFrame(long firstFrameBytePosition, MlltFrame mlltFrame, long durationUs) {
        int referenceCount = mlltFrame.e.length;
        // One more slot than there are references, to hold the starting entry at index 0.
        int position = referenceCount + 1;
        long[] timesUs = new long[position];
        long[] positions = new long[position];
        timesUs[0] = firstFrameBytePosition;
        long positionOffset = 0;
        positions[0] = 0;
        for (int i = 1; i <= referenceCount; i++) {
            int index = i - 1;
            // timesUs begins at firstFrameBytePosition and grows by c plus e[i-1] at each step;
            // positions begins at 0 and grows by d plus f[i-1].
            firstFrameBytePosition += mlltFrame.c + mlltFrame.e[index];
            positionOffset += mlltFrame.d + mlltFrame.f[index];
            timesUs[i] = firstFrameBytePosition;
            positions[i] = positionOffset;
        }
        return new MlltSeekMap(timesUs, positions, durationUs);
    }

    @Override // unnamed.SeekMap2
    public long getDataEndPosition() {
        // -1 means no end position is given.
        return -1L;
    }

    @Override // unnamed.SeekMap2
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override // unnamed.SeekMap2
    public long getTimeUs(long position) {
        // The result of interpolating through the two tables is passed through msToUs.
        return Util2.msToUs(interpolate(position, this.timesUs, this.positions).second);
    }

    @Override // unnamed.SeekMap2
    public boolean isSeekable() {
        return true;
    }

    public static Pair<Long, Long> interpolate(long timeUs, long[] timesToScale, long[] valuesToScale) {
        long timesUsDiff;
        // Gets the floor index kept inside the array, so a value below the first entry uses index
        // 0.
        int leftScaledValueIndex = Util2.binarySearchFloor(timesToScale, timeUs, true, true);
        long leftScaledValue = timesToScale[leftScaledValueIndex];
        long leftValue = valuesToScale[leftScaledValueIndex];
        int rightScaledValueIndex = leftScaledValueIndex + 1;
        if (rightScaledValueIndex == timesToScale.length) {
            // At the last entry there is no right neighbour, so the entry itself is returned, with
            // the table key rather than the query as first.
            return Pair.create(leftScaledValue, leftValue);
        }
        long rightScaledValue = timesToScale[rightScaledValueIndex];
        long rightValue = valuesToScale[rightScaledValueIndex];
        if (rightScaledValue == leftScaledValue) {
            // Equal neighbours would divide by zero, so the left value is used as is.
            timesUsDiff = 0;
        } else {
            // For example, keys [0, 100], values [0, 1000] and a query of 25 give 25 / 100 × 1000
            // = 250, and the pair is (25, 250).
            timesUsDiff = (long) ((((double) timeUs - leftScaledValue) / (rightScaledValue - leftScaledValue)) * (rightValue - leftValue));
        }
        return Pair.create(timeUs, timesUsDiff + leftValue);
    }

    @Override // unnamed.SeekMap2
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // The time is clamped to 0 through durationUs and converted to milliseconds, then looked
        // up in positions to interpolate the matching timesUs value.
        Pair<Long, Long> timeUsAndPositions = interpolate(Util2.usToMs(Util2.constrainValue(timeUs, 0L, this.durationUs)), this.positions, this.timesUs);
        // The seek point's time is the clamped millisecond value converted back with msToUs, and
        // its position is the interpolated value.
        return new SeekMap.SeekPoints(new SeekPoint(Util2.msToUs(timeUsAndPositions.first), timeUsAndPositions.second));
    }
}
