package unnamed;

import com.google.common.io.ByteSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A readable source of bytes (Guava's ByteSource): openNewStream() opens a new stream on each call,
 * and the reads Guava's ByteSource gives (read, copyTo, size ...) go through it.
 */
public abstract class StreamByteSource extends ByteSource {
    protected StreamByteSource() {
    }

    public abstract InputStream openNewStream() throws IOException;

    @Override
    public InputStream openStream() throws IOException {
        return openNewStream();
    }
}
