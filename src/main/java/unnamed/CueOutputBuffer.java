package unnamed;

import androidx.annotation.Nullable;
import java.util.List;

/**
 * A decoder's output: the cues of one sample, read through the decoded subtitle with times
 * shifted by the sample's subsample offset. Its owner takes it back on {@link #release}.
 */
public abstract class CueOutputBuffer implements TrackIndex {
    public long timeUs;
    public int flags;
    @Nullable
    public TrackIndex subtitle;
    public long subsampleOffsetUs;

    /** Hands the buffer back to the decoder that gave it. */
    public abstract void release();

    public final void addFlag(int flag) {
        flags |= flag;
    }

    /** Whether this buffer marks the end of the stream (flag 4). */
    public final boolean isEndOfStream() {
        return (flags & 4) == 4;
    }

    /**
     * Fills the buffer: the sample's time, its decoded subtitle, and the offset the subtitle's
     * times are relative to (C.TIME_UNSET for none: the sample's time is used).
     */
    public void setContent(long timeUs, TrackIndex subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs == -9223372036854775807L ? timeUs : subsampleOffsetUs;
    }

    public void clear() {
        flags = 0;
        subtitle = null;
    }

    @Override
    public int getCount() {
        return Assertions2.checkNotNull(subtitle).getCount();
    }

    @Override
    public int findIndex(long timeUs) {
        return Assertions2.checkNotNull(subtitle).findIndex(timeUs - subsampleOffsetUs);
    }

    @Override
    public long getTimestamp(int index) {
        return Assertions2.checkNotNull(subtitle).getTimestamp(index) + subsampleOffsetUs;
    }

    @Override
    public List<Cue> getEntries(long timeUs) {
        return Assertions2.checkNotNull(subtitle).getEntries(timeUs - subsampleOffsetUs);
    }
}
