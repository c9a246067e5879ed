package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream so that callers closing it leave the delegate open.
 */
public class NonClosingInputStream extends FilterInputStream {

    public NonClosingInputStream(InputStream delegate) {
        super(delegate);
    }

    @Override
    public void close() {
        // Don't close underlying stream
    }

    /**
     * The only path that closes the wrapped stream.
     */
    public void closeUnderlying() throws IOException {
        // make it possible to close explicitly
        super.close();
    }

}
