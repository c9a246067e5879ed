/*
 * Maps between playback time and byte position for MPEG audio, using a header frame's frame count,
 * data size and 100-entry position table. parse reads the flag word and returns null when there is
 * no frame count. Without both size and table it builds a seeker that knows only the duration and
 * is not seekable. getTimeUs and getSeekPoints interpolate linearly between table entries. Each
 * entry gives the byte position at one percent of the duration, as a fraction of 256 of the data
 * size.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class XingSeeker implements SeekMap2 {
    private static short[] encodedChars={
            1374,1359,1352,1345,1318,1378,1383,1394,1383,1318,1397,1391,1404,1379,1318,1387,1391,1397,1387,1383,1394,1381,1390,1340,1318,6314,6310,8836,8885,8882,8891,8847,8889,8889,8887,8889,8878,2647,2662,2657,2664,2652,2666,2666,2660,2666,2685
    };
    private static String decodeString(int startIndex,int endIndex,int key){
        char[] a=new char[(endIndex-startIndex)];
        for(int i=0;i<(endIndex-startIndex);i++){
            a[i]=(char)(encodedChars[startIndex+i]^key);
        }
        return new String(a);
    }
    

    public static String TAG = decodeString(37,47,2575);

    public final long dataStart;
    /**
     * parse fills this with the header frame's frameSize in bytes; offsets up to it map to time
     * zero, and seek positions never fall before it.
     */
    public final int framesPerEntry;
    /**
     * -1 when unknown, and dataEnd is then -1 too.
     */
    public final long dataSize;

    @Nullable
    public final long[] positions;

    public final long durationUs;
    public final long dataEnd;

    /**
     * Returns null unless the frame flags announce a non-zero frame count.
     */
    @Nullable
    public static XingSeeker parse(
            long inputLength, long position, MpegAudioUtil.Header mpegAudioHeader, ParsableByteArray frame) {
        int samplesPerFrame = mpegAudioHeader.samplesPerFrame;
        int sampleRate = mpegAudioHeader.sampleRate;

        int frameCount;
        // Bit 0 announces the frame count, and bits 1 and 2 announce the data size and the table;
        // the fields are read in that order.
        int flags = frame.readInt();
        if ((flags & 0x01) == 0x01) {
            frameCount = frame.readUnsignedIntToInt();
            if (frameCount == 0) {
                return null;
            }
        } else {
            return null;
        }

        long durationUs =
                Util2.scaleLargeTimestamp(frameCount, samplesPerFrame * 1_000_000L, sampleRate);
        if ((flags & 0x06) != 0x06) {
            // Without size and table only the duration is known.
            return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs);
        } else {
            long dataSize = frame.readUnsignedInt();
            long[] positions = new long[100];
            for (int index = 0; index < 100; index++) {
                positions[index] = frame.readUnsignedByte();
            }
            // -1 means the input length is unknown. A mismatch is only logged, and the seeker is
            // still built.
            if (inputLength != -1L && inputLength != position + dataSize) {
                Log2.w(decodeString(27,37,8924),  new StringBuilder(67).append(decodeString(0,25,1286)).append(inputLength).append(decodeString(25,27,6278))
                        .append(position + dataSize).toString());
            }
            return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs, dataSize, positions);
        }
    }

    public XingSeeker(long dataStart, int framesPerEntry, long durationUs) {
        this(dataStart, framesPerEntry, durationUs, -1L, null);
    }

    public XingSeeker(
            long dataStart,
            int framesPerEntry,
            long durationUs,
            long dataSize,
            @Nullable long[] positions) {
        this.dataStart = dataStart;
        this.framesPerEntry = framesPerEntry;
        this.dataSize = dataSize;
        this.positions = positions;
        this.durationUs = durationUs;
        this.dataEnd = dataSize != -1L ? dataStart + dataSize : -1L;
    }

    @Override
    public long getDataEndPosition() {
        return dataEnd;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return positions != null;
    }

    @Override
    public long getTimeUs(long position) {
        long offsetBytes = position-dataStart;
        // Offsets inside the header frame map to time zero, and so does every offset when there is
        // no table.
        if (!isSeekable() || offsetBytes <= framesPerEntry) {
            return 0L;
        }
        long[] checkNotNull = Assertions2.checkNotNull(this.positions);
        // Table entries are scaled to 256 over the data size.
        double fractionBytesToMin = offsetBytes *(double) 256 /dataSize;
        int previousEntryIndex =
                Util2.binarySearchFloor(
                        checkNotNull, (long) fractionBytesToMin, true, true);
        // If the floor search lands on entry 49, with positions[49] 120, positions[50] 130 and a
        // duration of 26,000,000 us, the fraction is (128 - 120) / 10 = 0.8. The result is
        // 12,740,000 + round(0.8 * 260,000) = 12,948,000 us.
        long previousEntryTimeMsa = getPositionForPercent(previousEntryIndex);
        long previousEntryBytes = checkNotNull[previousEntryIndex];
        int nextEntryIndex = previousEntryIndex + 1;
        long nextEntryTimeMs = getPositionForPercent(nextEntryIndex);
        // Entry 99 has no successor, so 256, the end of the data, closes the last interval.
        long nextEntryBytes = previousEntryIndex == 99 ? 256 : checkNotNull[nextEntryIndex];
        double interpolatedFraction =
                previousEntryBytes == nextEntryBytes
                        ? 0
                        : (fractionBytesToMin - previousEntryBytes)
                        / (nextEntryBytes - previousEntryBytes);
        long interpolatedMs =
                previousEntryTimeMsa
                        + Math.round(interpolatedFraction * (nextEntryTimeMs - previousEntryTimeMsa));
        return interpolatedMs;
    }

    public final long getPositionForPercent(int statusEntry) {
        // Returns a time, durationUs times the entry index over 100: entry 49 of 26,000,000 us
        // gives 12,740,000 us.
        return durationUs * statusEntry / 100;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            // Without a table, the only seek point is at time zero, just past the header frame.
            return new SeekMap.SeekPoints(new SeekPoint(0L, dataStart + framesPerEntry));
        }
        long clampedDurationMs = Util2.constrainValue(timeUs, 0L, durationUs);
        // Example: 13,130,000 us of 26,000,000 us is 50.5 percent.
        double percent = (clampedDurationMs * 100d) / durationUs;
        double dataPointsedRelativePosition;
        if (percent <= 0.0d) {
            dataPointsedRelativePosition = 0.0d;
        } else if (percent >= 100.0d) {
            dataPointsedRelativePosition = 256.0d;
        } else {
            // Continuing the example: entry 50, with positions[50] 130 and positions[51] 134,
            // gives 130 + 0.5 * 4 = 132.
            int entryIndex = (int) percent;
            long[] checkNotNull = Assertions2.checkNotNull(this.positions);
            double scarceFlow = checkNotNull[entryIndex];
            dataPointsedRelativePosition =
                    scarceFlow
                            + (percent - entryIndex)
                            * ((entryIndex == 99 ? 256.0d : checkNotNull[entryIndex + 1]) - scarceFlow);
        }
        // 132 / 256 of a 10000-byte data size rounds to 5156. The clamp keeps the target at or
        // past the header frame and no further than one byte before the data size.
        long actualDataPointedRelativePostion =
                Util2.constrainValue(
                        Math.round((dataPointsedRelativePosition / 256.0d) * dataSize),
                        framesPerEntry,
                        dataSize - 1L);
        // The seek point carries the clamped requested time, not a time read back from the table.
        return new SeekMap.SeekPoints(
                new SeekPoint(clampedDurationMs, dataStart + actualDataPointedRelativePostion));
    }

}
