/*
 * A track selection that always holds exactly one track of a group, handed to BaseTrackSelection
 * as a one-element index array. The selected index is always 0, updates ignore playback state, and
 * the reason and data given at construction are reported back unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.List;

public final class FixedTrackSelection extends BaseTrackSelection {
    public final int reason;
    @Nullable
    public final Object data;

    public FixedTrackSelection(TrackGroup group, int track) {
        // Type defaults to 0.
        this(group, track, 0);
    }

    public FixedTrackSelection(TrackGroup group, int track, int type) {
        // Reason defaults to 0 and data to null.
        this(group, track, type, 0, null);
    }

    public FixedTrackSelection(TrackGroup group, int track, int type, int reason, @Nullable Object data) {
        super(group, new int[]{track}, type);
        this.reason = reason;
        this.data = data;
    }

    @Override
    public int getSelectedIndex() {
        // The index array has a single entry, so the selection is always its first slot.
        return 0;
    }

    @Override
    @Nullable
    public Object getSelectionData() {
        return this.data;
    }

    /**
     * With only one track there is nothing to switch, so every argument is ignored.
     */
    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
    }

    @Override
    public int getSelectionReason() {
        return this.reason;
    }
}
