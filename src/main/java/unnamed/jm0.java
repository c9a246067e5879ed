package unnamed;

import com.google.common.io.ByteSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A readable source of bytes (Guava's ByteSource under its obfuscated name): m() opens a new stream
 * on each call, and the reads Guava's ByteSource gives (read, copyTo, size ...) go through it.
 */
public abstract class jm0 extends ByteSource {
    protected jm0() {
    }

    public abstract InputStream m() throws IOException;

    @Override
    public InputStream openStream() throws IOException {
        return m();
    }
}
