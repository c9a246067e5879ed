/*
 * Wraps another PlaylistParserFactory so that every parser it creates is handed, together with one
 * fixed list of StreamKey values, to a FilteringParser. Both overloads pass their arguments to the
 * inner factory unchanged and differ only in which inner method they call.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public final class StreamKeyedSourceFactory implements PlaylistParserFactory {
    public final PlaylistParserFactory sourceFactory;
    public final List<StreamKey> streamKeys;

    public StreamKeyedSourceFactory(PlaylistParserFactory sourceFactory, List<StreamKey> streamKeys) {
        this.sourceFactory = sourceFactory;
        // The list is stored as given and shared by every FilteringParser made later.
        this.streamKeys = streamKeys;
    }

    @Override // unnamed.PlaylistParserFactory
    public ParsingLoad.Parser<Playlist> createPlaylistParser(MultivariantPlaylist initialManifestUri, @Nullable MediaPlaylist requestProperties) {
        return new FilteringParser<>(this.sourceFactory.createPlaylistParser(initialManifestUri, requestProperties), this.streamKeys);
    }

    @Override // unnamed.PlaylistParserFactory
    public ParsingLoad.Parser<Playlist> createPlaylistParser() {
        return new FilteringParser<>(this.sourceFactory.createPlaylistParser(), this.streamKeys);
    }
}
