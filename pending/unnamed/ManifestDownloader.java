/*
 * Builds the download segment list for a stream manifest. The constructors default to a direct
 * executor and a ManifestParser, and they pass the media item's URI through Util2.fixManifestUri
 * before handing everything to the base class. The override expands every stream element into one
 * segment per format track and per chunk.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ManifestDownloader extends com.google.android.exoplayer2.offline.g_2<StreamManifest> {
    public ManifestDownloader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory) {
        // Runs each task on the calling thread, so work submitted to this executor is not moved to
        // another thread.
        this(mediaItem, cacheDataSourceFactory, new Executor() {
            @Override
            public final void execute(Runnable runnable) {
                runnable.run();
            }
        });
    }

    public ManifestDownloader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        // checkNotNull throws when the media item has no localConfiguration, so only items with a
        // URI can be downloaded.
        this(mediaItem.buildUpon().setUri(Util2.fixManifestUri(Assertions2.checkNotNull(mediaItem.localConfiguration).uri)).build(),
                new ManifestParser(), cacheDataSourceFactory, executor);
    }

    public ManifestDownloader(MediaItem mediaItem, ParsingLoadable.Parser<StreamManifest> manifestParser,
            CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        super(mediaItem, manifestParser, cacheDataSourceFactory, executor);
    }

    @Override
    public List<com.google.android.exoplayer2.offline.g_2.c_2> h(DataSource dataSource, StreamManifest manifest, boolean allowIncomplete) {
        ArrayList<com.google.android.exoplayer2.offline.g_2.c_2> segments = new ArrayList<>();
        for (StreamManifest.StreamElement streamElement : manifest.streamElements) {
            for (int trackIndex = 0; trackIndex < streamElement.formats.length; trackIndex++) {
                for (int chunkIndex = 0; chunkIndex < streamElement.chunkCount; chunkIndex++) {
                    segments.add(new com.google.android.exoplayer2.offline.g_2.c_2(streamElement.getChunkStartTime(chunkIndex),
                            new DataSpec(streamElement.buildChunkUri(trackIndex, chunkIndex))));
                }
            }
        }
        return segments;
    }
}
