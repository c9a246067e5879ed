package unnamed;

import android.net.Uri;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * A loadable piece of media that covers startTimeUs to endTimeUs. Reads go through a
 * StatsDataSource, so the amount loaded, the URI and the headers can be queried afterwards.
 */
public abstract class MediaChunk implements Loader.Loadable {

    /**
     * The start time of the media contained by the chunk, in microseconds.
     */
    public final long startTimeUs;
    /**
     * The end time of the media contained by the chunk, in microseconds.
     */
    public final long endTimeUs;
    /**
     * Unique identifier of this load.
     */
    public final long chunkUid;
    public final StatsDataSource dataSource;
    public final DataSpec dataSpec;
    public final int trackType;
    public final ItemSpec trackFormat;
    public final int trackSelectionReason;
    @Nullable
    public final Object trackSelectionData;


    /**
     * @param dataSource          The source from which the data should be loaded.
     * @param dataSpec            Defines the data to be loaded.
     * @param trackType           See {@link #trackType}.
     * @param trackFormat         See {@link #trackFormat}.
     * @param trackSelectionReason See {@link #trackSelectionReason}.
     * @param trackSelectionData   See {@link #trackSelectionData}.
     * @param startTimeUs         The start time of the media contained by the chunk, in microseconds.
     * @param endTimeUs           The end time of the media contained by the chunk, in microseconds.
     */
    public MediaChunk(DataSource2 dataSource, DataSpec dataSpec, int trackType,
                      ItemSpec trackFormat, int trackSelectionReason, @Nullable Object trackSelectionData,
                      long startTimeUs, long endTimeUs) {
        // The wrapper lets getBytesLoaded, getUri and getResponseHeaders report on reads made
        // through this chunk.
        this.dataSource = new StatsDataSource(dataSource);
        // A null dataSpec fails here, at construction time.
        this.dataSpec = Assertions2.checkNotNull(dataSpec);
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Each instance gets a new id, even when two chunks share the same dataSpec.
        this.chunkUid = LoadEventInfo.getNewId();
    }

    /**
     * Returns the duration of the chunk in microseconds.
     */
    public final long getDurationUs() {
        // For example, a start of 2,000,000 and an end of 6,000,000 give 4,000,000 µs, which is 4
        // s.
        return endTimeUs - startTimeUs;
    }

    /**
     * The number of bytes that have been loaded.
     */
    public final long getBytesLoaded() {
        return dataSource.getBytesRead();
    }

    /**
     * The {@link Uri} from which the media is being loaded.
     */
    public final Uri getUri() {
        return dataSource.getLastOpenedUri();
    }

    /**
     * The response headers associated with the latest load.
     */
    public final Map<String, List<String>> getResponseHeaders() {
        return dataSource.getLastResponseHeaders();
    }
}
