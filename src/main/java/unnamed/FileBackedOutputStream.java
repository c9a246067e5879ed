/*
 * Keeps written bytes in a growing memory array until a write would push the total past threshold,
 * then copies them to a temporary file and sends all later writes there. Every public method locks
 * the stream object, and spillToFileIfNeeded runs only inside those locked writes, so
 * memoryBuffer, file and out change together. The ByteSource from getSource opens a reader over
 * whichever store is current. reset closes the current stream, deletes any file and starts again
 * in an empty buffer.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.io.ByteSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Output stream that keeps its data in memory until the threshold is exceeded and then
 * continues writing to a temporary file.
 */
public final class FileBackedOutputStream extends OutputStream {
    private static short[] encoded = {4470, 4442, 4416, 4441, 4433, 4373, 4443, 4442, 4417, 4373, 4433, 4432, 4441,
            4432, 4417, 4432, 4367, 4373, 2246, 2282, 2288, 2281, 2273, 2213, 2283, 2282, 2289, 2213, 2273, 2272, 2281,
            2272, 2289, 2272, 2239, 2213, 4301, 4322, 4327, 4334, 4297, 4330, 4328, 4320, 4334, 4335, 4292, 4350, 4351,
            4347, 4350, 4351, 4312, 4351, 4345, 4334, 4330, 4326};
    /**
     * When true, temp files are marked for deletion at JVM exit and the source resets this stream
     * if it is finalized.
     */
    public final boolean deleteOnExit;
    /**
     * Null while data is in memory; set once data moves to a file.
     */
    @NullableDecl
    public File file;
    public MemoryBuffer memoryBuffer;
    /**
     * Points at memoryBuffer before a spill and at the file stream after it.
     */
    public OutputStream out;
    public final ByteSource source;
    public final int threshold;

    /**
     * Builds a string from encoded[start] up to encoded[end - 1], XOR-ing each entry with key;
     * start must not exceed end.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /** In-memory buffer that exposes its backing array without copying. */
    public static class MemoryBuffer extends ByteArrayOutputStream {
        public MemoryBuffer() {
        }

        /**
         * Returns the live internal array, which may be longer than the data; only the first
         * getCount() bytes are written data.
         */
        public byte[] getBuffer() {
            return this.buf;
        }

        public int getCount() {
            return this.count;
        }
    }

    /**
     * Same as FileBackedOutputStream(threshold, false): temp files are not marked deleteOnExit and
     * no finalizer is attached.
     */
    public FileBackedOutputStream(int threshold) {
        this(threshold, false);
    }

    public FileBackedOutputStream(int threshold, boolean resetOnFinalize) {
        this.threshold = threshold;
        this.deleteOnExit = resetOnFinalize;
        MemoryBuffer memoryBuffer = new MemoryBuffer();
        this.memoryBuffer = memoryBuffer;
        this.out = memoryBuffer;
        if (!resetOnFinalize) {
            this.source = new ByteSource() {
                @Override
                public InputStream openStream() throws IOException {
                    return FileBackedOutputStream.this.openInputStream();
                }
            };
        } else {
            this.source = new ByteSource() {
                @Override
                public InputStream openStream() throws IOException {
                    return FileBackedOutputStream.this.openInputStream();
                }

                // If the collector finalizes the source, the stream is reset, which removes any
                // temp file; a failure is only printed to standard error.
                @Override
                public void finalize() {
                    try {
                        FileBackedOutputStream.this.reset();
                    } catch (Throwable t) {
                        t.printStackTrace(System.err);
                    }
                }
            };
        }
    }

    public ByteSource getSource() {
        return this.source;
    }

    @VisibleForTesting
    public File getFile() {
        File file;
        synchronized (this) {
            file = this.file;
        }
        return file;
    }

    @Override
    public void close() throws IOException {
        synchronized (this) {
            this.out.close();
        }
    }

    public final InputStream openInputStream() throws IOException {
        FileInputStream fileInputStream;
        synchronized (this) {
            // In memory the reader covers the bytes counted at the time of this call; after a
            // spill each call opens a new FileInputStream.
            if (this.file == null) {
                return new ByteArrayInputStream(this.memoryBuffer.getBuffer(), 0, this.memoryBuffer.getCount());
            }
            fileInputStream = new FileInputStream(this.file);
        }
        return fileInputStream;
    }

    public void reset() throws IOException {
        synchronized (this) {
            try {
                // Closing first releases a file stream before its file is deleted.
                close();
            } catch (Throwable t) {
                // Even when close fails, the stream goes back to an empty memory state and the
                // file is detached before the error is rethrown; a failed delete throws its own
                // IOException instead.
                if (this.memoryBuffer == null) {
                    this.memoryBuffer = new MemoryBuffer();
                } else {
                    this.memoryBuffer.reset();
                }
                this.out = this.memoryBuffer;
                File file = this.file;
                if (file != null) {
                    this.file = null;
                    if (!file.delete()) {
                        throw new IOException(decode(18, 36, 2181) + file);
                    }
                }
                throw t;
            }
            MemoryBuffer memoryBuffer = this.memoryBuffer;
            // After a spill memoryBuffer is null, so a new buffer is made; otherwise the old one
            // is emptied and reused.
            if (memoryBuffer == null) {
                this.memoryBuffer = new MemoryBuffer();
            } else {
                memoryBuffer.reset();
            }
            this.out = this.memoryBuffer;
            File file = this.file;
            if (file != null) {
                this.file = null;
                if (!file.delete()) {
                    throw new IOException(decode(0, 18, 4405) + file);
                }
            }
        }
    }

    /** Moves the buffered data to a temporary file once writing {@code length} more bytes would exceed the threshold. */
    public final void spillToFileIfNeeded(int length) throws IOException {
        // Callers hold the lock. Example: threshold 10 with 8 bytes buffered, a 2-byte write stays
        // in memory because 10 is not above 10, while a 3-byte write spills. Once file is set the
        // check never passes again.
        if (this.file == null && this.memoryBuffer.getCount() + length > this.threshold) {
            File createTempFile = File.createTempFile(decode(36, 58, 4235), null);
            if (this.deleteOnExit) {
                createTempFile.deleteOnExit();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
            try {
                fileOutputStream.write(this.memoryBuffer.getBuffer(), 0, this.memoryBuffer.getCount());
                fileOutputStream.flush();
            } catch (IOException e) {
                // On a failed copy the partial file is closed and deleted and the stream stays in
                // memory, so the caller's write is never attempted.
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
                createTempFile.delete();
                throw e;
            }
            this.out = fileOutputStream;
            this.file = createTempFile;
            this.memoryBuffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        synchronized (this) {
            this.out.flush();
        }
    }

    @Override
    public void write(int i) throws IOException {
        synchronized (this) {
            // Checking before writing lets a write that crosses the threshold land wholly in the
            // file.
            spillToFileIfNeeded(1);
            this.out.write(i);
        }
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        synchronized (this) {
            write(bytes, 0, bytes.length);
        }
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        synchronized (this) {
            // The whole length is tested at once, so a write that crosses the threshold goes
            // straight to the file after the buffered bytes.
            spillToFileIfNeeded(len);
            this.out.write(bytes, off, len);
        }
    }
}
