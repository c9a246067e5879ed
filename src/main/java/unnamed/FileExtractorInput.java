package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * An {@link ExtractorInput} over a local file (the videos and sounds the app plays from storage).
 */
public final class FileExtractorInput implements ExtractorInput, java.io.Closeable {
    private final RandomAccessFile file;
    private final long length;
    private long position;
    private long peekPosition;

    public FileExtractorInput(File source) throws IOException {
        file = new RandomAccessFile(source, "r");
        length = file.length();
    }

    @Override
    public void readFully(byte[] target, int offset, int length) throws IOException {
        readAt(position, target, offset, length);
        position += length;
        peekPosition = position;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        long remaining = this.length - position;
        if (remaining <= 0) {
            return -1;
        }
        int count = (int) Math.min(length, remaining);
        readFully(target, offset, count);
        return count;
    }

    @Override
    public void skipFully(int length) throws IOException {
        if (position + length > this.length) {
            throw new EOFException();
        }
        position += length;
        peekPosition = position;
    }

    @Override
    public int skip(int length) throws IOException {
        long remaining = this.length - position;
        if (remaining <= 0) {
            return -1;
        }
        int count = (int) Math.min(length, remaining);
        skipFully(count);
        return count;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException {
        readAt(peekPosition, target, offset, length);
        peekPosition += length;
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        if (peekPosition + length > this.length) {
            throw new EOFException();
        }
        peekPosition += length;
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = position;
    }

    @Override
    public long getPeekPosition() {
        return peekPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    private void readAt(long at, byte[] target, int offset, int count) throws IOException {
        if (at + count > length) {
            throw new EOFException();
        }
        file.seek(at);
        file.readFully(target, offset, count);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
