package unnamed;

import java.io.IOException;

/**
 * Something bytes are read from.
 */
public interface BaseDataSource {

    /** Reads up to length bytes into buffer at offset; the count read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
