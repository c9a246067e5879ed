package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * Holds the whole content of a stream in memory and reads it by position.
 */
public class StreamBuffer {

    public static Logger4 LOG = Logger4.getLogger(StreamBuffer.class);

    public byte[] data;

    public int position;

    public int mark;

    public int bufferSize;

    public int increment;

    public LoggerConfig options;

    public DexReader cachedDex;

    /**
     * Create the Stream Array by loading in the entire stream at once
     */
    public StreamBuffer(InputStream stream, LoggerConfig options)
            throws IOException, ParseException2 {

        this.options = options;

        // The first buffer is sized to the configured maximum file size. Whenever it fills, it
        // grows by the configured buffer size.
        bufferSize = this.options.getMaxFileSize();

        increment = this.options.getBufferSize();

        byte buf[] = new byte[bufferSize];
        int offset = stream.read(buf);
        // Interruption is checked after every read, and an interrupted load throws instead of
        // keeping partial data.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException();
        }
        // If the very first read returns -1, total starts at -1 and the loop is skipped.
        int total = offset;
        while (offset != -1) {
            // Grows by copying. For example, with a 1000-byte buffer and an increment of 256, a
            // full buffer becomes 1256 bytes, and the first 1000 keep their content.
            if (total >= buf.length) {
                byte[] copy = new byte[buf.length + increment];
                System.arraycopy(buf, 0, copy, 0, buf.length);
                buf = copy;
            }
            offset = stream.read(buf, total, buf.length - total);

            // The final read returns -1, which leaves total one short. The increment below
            // restores it.
            total += offset;

            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException();
            }
        }

        // Worked example: 10 bytes read, then -1, gives 9 here and 10 after. An empty stream goes
        // from -1 to 0 and throws EMPTY_INPUT.
        total++;

        if (total==0) {
            throw new ParseException2(ParseException2.EMPTY_INPUT);
        }

        DexReader dex = new DexReader(buf, options);
        try {
            // Tries the first entry name and falls back to the second only when the first throws
            // ParseException2. An error from the fallback propagates.
            this.data = dex.getEntry(decode(0, 8, 7930));
        } catch (ParseException2 pe) {
            this.data = dex.getEntry(decode(8, 12, 4253));
        }
        // The reader is kept only when thread names are off and it holds more entries than
        // DexConstants.ENTRIES. Otherwise getCachedDex returns null.
        if(! this.options.isShowThreadName() && dex.getEntryCount() > DexConstants.ENTRIES.length) {
            cachedDex = dex;
        }
        if(! this.options.isSilent())
            System.gc(); // free up memory
    }

    /**
     * Create the dex stream array by loading it with the contents of the
     * provided byte[]
     */
    public StreamBuffer(byte[] data) {
        this.data = data;
    }

    /**
     * Release resources held by this stream.
     */
    public void clear() {
        // After clear, every method that reads data throws NullPointerException.
        data = null;
    }

    public void noop() {

    }

    /**
     * Retrieve the cached dex reader, if one exists.
     *
     * @return The cached dex reader.
     */
    public DexReader getCachedDex() {
        return cachedDex;
    }

    /**
     * Returns the current read position
     */
    public int getPosition() {
        return position;
    }

    public boolean hasMore() {
        // True while at least 5 bytes remain from the position. With 20 bytes, this holds up to
        // position 15.
        return position < data.length - 4;
    }

    /**
     * Skips ahead in steps of 128 bytes until the word at the position marks alignment.
     */
    public final void align() {
        // Stops only when the word matches. If no alignment word is found before the end, indexing
        // past the array throws.
        boolean aligned = false;
        while (!aligned) {
            if (ByteUtils.toWord(
                    data[position],
                    data[position + 1]) == PacketType.ALIGNMENT.code) {
                aligned = true;
            } else {
                skip(128);
            }
        }
    }

    public Instruction createReader() {
        return new Instruction(data, position, this);
    }

    /**
     * Creates a reader at the current position and keeps the position unchanged.
     */
    public Instruction peekReader() {
        // The position is saved and restored, so any move made while the reader is built is
        // undone.
        int p = position;
        Instruction r=new Instruction(data, position, this);
        position = p;
        return r;
    }

    /**
     * Retrieves a copy of numBytes from offset
     */
    public byte[] copyBytes(int offset, int numBytes) {
        byte[] ret = new byte[numBytes];
        try {
            // An out-of-range request logs the offset and the length, then rethrows the same
            // exception.
            System.arraycopy(data, offset, ret, 0, numBytes);
        } catch (ArrayIndexOutOfBoundsException e) {
            LOG.error(decode(12, 50, 6890) + offset + decode(50, 65, 4883)
                            + numBytes);
            throw e;
        }
        return ret;
    }

    public void reset() {
        // Returns to the position saved by the last seek. Only one level is kept.
        position = mark;
    }

    /**
     * Change the current position
     */
    public void seek(int pos) {
        // The old position becomes the mark, so reset comes back here.
        mark = position;
        position = pos;
    }

    public void skip(int count) {
        // There is no bounds check. Reads past the end fail later.
        position += count;
    }

    private static short[] ENCODED = {7821, 7829, 7816, 7825, 7832, 7829, 7829, 7825, 4351, 4338, 4338, 4342, 6827, 6808, 6808, 6795, 6803, 6858, 6787, 6788, 6798, 6799, 6802, 6858, 6789, 6815, 6814, 6858, 6789, 6796, 6858, 6792, 6789, 6815, 6788, 6798, 6809, 6858, 6795, 6814, 6858, 6810, 6789, 6809, 6787, 6814, 6787, 6789, 6788, 6858, 4915, 4961, 4982, 4976, 4988, 4961, 4983, 4915, 4991, 4982, 4989, 4980, 4967, 4987, 4915};

    private static String decode(int s, int e, int with) {
        char[] cs = new char[e - s];
        for (int i = 0; i < e - s; i++) {
            cs[i] = (char) (ENCODED[s + i] ^ with);
        }
        return new String(cs);
    }

}
