package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Extracts the samples of a progressive (single-file) stream: init binds the input and the output,
 * read advances (RESULT_* of {@link Extractor}), seek restarts at a byte position and time.
 */
public interface ContainerExtractor {

    /** Makes a new extractor for each load. */
    interface Factory {
        ContainerExtractor create();
    }

    void init(BaseDataSource dataReader, Uri uri, Map<String, List<String>> responseHeaders,
              long position, long length, SpanRenderer output) throws IOException;

    void release();

    /** Called where the stream cannot be seeked by byte position (MP3 streams); the extractor stops offering seeks. */
    void reset();

    /** The byte position the input has been read up to. */
    long getPosition();

    void seek(long position, long timeUs);

    int read(PositionHolder positionHolder) throws IOException;
}
