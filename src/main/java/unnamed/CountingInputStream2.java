/*
 * Wraps a DataSource2 as an InputStream that opens the source with its DataSpec on first use and
 * keeps a tally of the bytes read. Every read path ends in read(byte[], int, int), which opens the
 * source lazily, rejects use after close and adds each positive count. close closes the source
 * only once.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream2 extends InputStream {
    public CountingInputStream2(DataSource2 dataSource2, DataSpec dataSpec) {
        this.source = dataSource2;
        this.openSpec = dataSpec;
        this.singleByte = new byte[1];
    }

    public long getCount() {
        return this.count;
    }

    public final void ensureOpened() throws IOException {
        if (!this.opened) {
            this.source.open(this.openSpec);
            this.opened = true;
        }
    }

    public void open() throws IOException {
        ensureOpened();
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            source.close();
            closed = true;
        }
    }

    @Override
    public int read() throws IOException {
        // Reuses the one-byte buffer and masks the result, so a byte of -1 comes back as 255
        // instead of looking like end of stream.
        if (read(this.singleByte) == -1) {
            return -1;
        }
        return singleByte[0] & 255;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int i, int i2) throws IOException {
        Assertions2.checkState(!this.closed);
        ensureOpened();
        int read = this.source.read(buffer, i, i2);
        // End of stream returns before counting, so count stays the total of bytes actually
        // delivered.
        if (read == -1) {
            return -1;
        }
        this.count += (long) read;
        return read;
    }

    public final DataSource2 source;
    public final DataSpec openSpec;
    public final byte[] singleByte;
    public boolean opened = false;
    public boolean closed = false;
    public long count;
}
