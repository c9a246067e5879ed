package unnamed;

import android.media.MediaParser;

import java.io.IOException;

/**
 * Lets the platform {@link MediaParser} read from a {@link BaseDataSource}: counts the position
 * read, and keeps the position the parser asks to seek to until the extractor takes it.
 */
@RequiresApi(30)
public final class InputReaderAdapter implements MediaParser.SeekableInputReader {

    private BaseDataSource dataReader;
    private long resourceLength;
    private long currentPosition;
    private long lastSeekPosition = -1;

    public void setDataReader(BaseDataSource dataReader, long length) {
        this.dataReader = dataReader;
        this.resourceLength = length;
        this.lastSeekPosition = -1;
    }

    public void setCurrentPosition(long position) {
        this.currentPosition = position;
    }

    /** The position the parser asked to seek to since the last call, or -1 when none. */
    public long getAndResetSeekPosition() {
        long seekPosition = lastSeekPosition;
        lastSeekPosition = -1;
        return seekPosition;
    }

    @Override
    public void seekToPosition(long position) {
        lastSeekPosition = position;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int bytesRead = Assertions2.checkNotNull(dataReader).read(buffer, offset, readLength);
        currentPosition += bytesRead;
        return bytesRead;
    }

    @Override
    public long getPosition() {
        return currentPosition;
    }

    @Override
    public long getLength() {
        return resourceLength;
    }
}
