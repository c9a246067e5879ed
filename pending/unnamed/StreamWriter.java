/*
 * Collects written bytes in a buffer chosen by LoggerConfig. On finish, it builds a BlockWriter
 * over the buffer, its position, the stream and the DexReader, and calls flush on it. The
 * constructor and reset both call initBuffer, while finish sets buffer to null, so the writer
 * needs reset with a new sink before it can be written to again.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamWriter {
    private static short[] ENCODED_CHARS = {5813, 5762, 5776, 5781, 5774, 5779, 5774, 5769, 5760, 5831, 5766, 5831, 5776, 5768, 5781, 5772, 5765, 5768, 5768, 5772, 5831, 5776, 5774, 5779, 5775, 5831, 5769, 5768, 5769, 5834, 5762, 5770, 5783, 5779, 5790, 5831, 5763, 5766, 5779, 5766};
    public static ClassLogger LOG = ClassLogger.getLogger(StreamWriter.class);
    public OutputBuffer buffer;
    public int chunkSize;
    public DexReader context;
    public LoggerConfig config;
    public OutputStream output;
    public int sizeHint;
    public int sizeLimit;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (ENCODED_CHARS[start + k] ^ key);
        }
        return new String(chars);
    }

    public StreamWriter(OutputStream output, LoggerConfig conf, DexReader patch) throws IOException {
        this.output = output;
        this.config = conf;
        this.context = patch;
        initBuffer();
    }

    /**
     * The buffer is closed only after both the BlockWriter flush and the stream flush. The stream
     * itself is closed only when stopAfterWrite is true, and System.gc runs unless the config is
     * silent.
     */
    public void finish(boolean stopAfterWrite) throws IOException, ResourceKeys {
        new BlockWriter(this.buffer, this.buffer.getPosition(), this.output, this.context).flush();
        this.output.flush();
        this.buffer.close();
        if (stopAfterWrite) {
            this.output.close();
        }
        this.buffer = null;
        if (!this.config.isSilent()) {
            System.gc();
        }
    }

    /**
     * In append mode the buffer comes from the configured log file, and sizeLimit and sizeHint
     * keep their earlier values. Otherwise both sizes are read from the config first.
     */
    public final void initBuffer() throws IOException {
        if (this.config.isAppendMode()) {
            this.buffer = new MemoryBuffer(this.config.getLogFile());
            return;
        }
        this.sizeLimit = this.config.getMaxFileSize();
        this.sizeHint = this.config.getBufferSize();
        this.buffer = new FileBuffer(this.sizeLimit, this.sizeHint);
    }

    public int getPosition() throws IOException {
        return this.buffer.getPosition();
    }

    public void writeBlock(byte[] data, int size) throws IOException {
        this.buffer.write(data, size);
    }

    /**
     * A non-null buffer here means finish was not called for the previous sink. This is logged,
     * and then the buffer is replaced.
     */
    public void reset(OutputStream sink) throws IOException {
        if (this.buffer != null) {
            LOG.warn(decodeString(0, 40, 5863));
        }
        this.output = sink;
        initBuffer();
    }

    public void writeData(DataBlock data) throws IOException {
        byte[] bytes = data.getData();
        this.buffer.write(bytes);
    }
}
