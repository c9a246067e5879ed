package unnamed;

import androidx.annotation.Nullable;

/**
 * A chunk holding media samples, with its index in the chunk sequence.
 */
public abstract class MediaSegment extends MediaChunk {
    /** The index of this chunk, or -1 when it is not known. */
    public final long chunkIndex;

    public MediaSegment(DataSource2 dataSource, DataSpec dataSpec, ItemSpec trackFormat,
                        int trackSelectionReason, @Nullable Object trackSelectionData,
                        long startTimeUs, long endTimeUs, long chunkIndex) {
        super(dataSource, dataSpec, 0, trackFormat, trackSelectionReason, trackSelectionData,
                startTimeUs, endTimeUs);
        Assertions2.checkNotNull(trackFormat);
        this.chunkIndex = chunkIndex;
    }

    /** The index of the chunk after this one, or -1 when this index is not known. */
    public long getNextChunkIndex() {
        return chunkIndex != -1 ? chunkIndex + 1 : -1;
    }
}
