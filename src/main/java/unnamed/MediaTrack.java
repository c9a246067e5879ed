/*
 * Media segment that also keeps clipped start and end times, plus a ComponentLookup and the int
 * offsets taken from it. setInfo must run before getInfo or getOffset, which both check that their
 * value is present.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class MediaTrack extends MediaSegment {

    public final long startTime;

    public final long endTime;

    public ComponentLookup info;

    public int[] offsets;

    public MediaTrack(
            DataSource2 dataSource,
            DataSpec dataSpec,
            ItemSpec trackFormat,
            int trackSelectionReason,
            @Nullable Object trackSelectionData,
            long startTime,
            long endTime,
            long clippedStartTimeUs,
            long clippedEndTimeUs,
            long sampleOffsetUs) {
        super(
                dataSource,
                dataSpec,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTime,
                endTime,
                sampleOffsetUs);
        // These fields keep the clipped times, while the unclipped startTime and endTime go to the
        // superclass.
        this.startTime = clippedStartTimeUs;
        this.endTime = clippedEndTimeUs;
    }

    /** Returns the offset stored at the given index; the offsets must have been set. */
    public final int getOffset(int index) {
        return Assertions2.checkNotNull(offsets)[index];
    }

    /** Returns the lookup set through {@link #setInfo}; it must have been set. */
    public final ComponentLookup getInfo() {
        return Assertions2.checkNotNull(info);
    }

    public void setInfo(ComponentLookup info) {
        this.info = info;
        // offsets is replaced together with info so the two stay matched. A null info throws
        // NullPointerException here, after the field has already been set.
        offsets = info.getIds();
    }
}
