package unnamed;

import java.io.IOException;

/**
 * Input that media readers parse: bytes are read (advancing the position) or peeked (advancing
 * only the peek position, which restarts at the read position after a read or a reset).
 */
public interface ExtractorInput {

    /** Reads exactly length bytes into target, or throws EOFException. */
    void readFully(byte[] target, int offset, int length) throws IOException;

    /** Reads up to length bytes; returns the count, or -1 at the end of the input. */
    int read(byte[] target, int offset, int length) throws IOException;

    void skipFully(int length) throws IOException;

    /** Skips up to length bytes; returns the count skipped, or -1 at the end of the input. */
    int skip(int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;

    void advancePeekPosition(int length) throws IOException;

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    /** The length of the input in bytes, or -1 when unknown. */
    long getLength();
}
