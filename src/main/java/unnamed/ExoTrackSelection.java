package unnamed;

import java.util.List;

/**
 * A selection of tracks from one {@link TrackGroup} that a player plays, with the selected track
 * chosen and changed during playback.
 */
public interface ExoTrackSelection extends TrackSelection {
    void enable();

    void disable();

    ItemSpec getSelectedFormat();

    int getSelectedIndex();

    int getSelectedIndexInTrackGroup();

    int getSelectionReason();

    Object getSelectionData();

    void setPlaybackSpeed(float playbackSpeed);

    void onDiscontinuity();

    void onRebuffer();

    void onPlayWhenReadyChanged(boolean playWhenReady);

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
            List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators);

    int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

    boolean shouldCancelLoad(long playbackPositionUs, Chunk loadingChunk, List<? extends MediaChunk> queue);

    boolean excludeTrack(int index, long exclusionDurationMs);

    boolean blacklist(int index, long nowMs);
}
