/*
 * Passes every byte written through it both to a hasher and to the wrapped stream, so getChecksum
 * covers exactly the bytes written here.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Beta
public final class HashingOutputStream extends FilterOutputStream {
    public final ByteSink hasher;

    public HashingOutputStream(HashFunction hashFunction, OutputStream out) {
        // A null stream or a null hasher fails here with NullPointerException.
        super(Preconditions.checkNotNull(out));
        this.hasher = Preconditions.checkNotNull(hashFunction.newHasher());
    }

    public HashCode getChecksum() {
        return this.hasher.hasher();
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    @Override
    public void write(int b) throws IOException {
        this.hasher.writeByte((byte)b);
        this.out.write(b);
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        // The range is hashed before the write, so a write that throws still leaves those bytes in
        // the hash.
        this.hasher.writeBytesRange(bytes, off, len);
        this.out.write(bytes, off, len);
    }
}
