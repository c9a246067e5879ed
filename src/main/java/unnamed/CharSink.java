/*
 * Writes characters to a destination that subclasses open through openStream. Each write method
 * opens a new stream, writes, flushes and closes it through a Guava Closer, which closes the
 * stream even when writing fails and rethrows the original failure. writeLines goes through
 * openBufferedStream so that its many small appends are buffered.
 */
package unnamed;

import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

@GwtIncompatible
public abstract class CharSink {

    private static short[] ENCODED = new short[]{1219, 1222, 1217, 1226, 1153, 1244, 1226, 1247, 1230, 1245, 1230, 1243, 1216, 1245};

    /**
     * Builds a string from ENCODED over the range start to end, XOR-ing each entry with mask.
     */
    private static String decode(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
            chars[i] = (char) (ENCODED[start + i] ^ mask);
        return new String(chars);
    }

    public abstract Writer openStream() throws IOException;


    /**
     * A writer that is already a BufferedWriter is returned as is rather than being wrapped a
     * second time.
     */
    public Writer openBufferedStream() throws IOException {
        Writer writer = openStream();
        return (writer instanceof BufferedWriter)
            ? (BufferedWriter) writer
            : new BufferedWriter(writer);
    }


    public void write(CharSequence charSequence) throws IOException {
        Preconditions2.checkNotNull(charSequence);

        // Registering the stream lets closer.close() in finally close it on every path, and
        // rethrow keeps the write failure as the one reported.
        Closer closer = Closer.create();
        try {
            Writer out = closer.register(openStream());
            out.append(charSequence);
            out.flush();
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    @CanIgnoreReturnValue
    public long copyFrom(Readable from) throws IOException {
        Preconditions2.checkNotNull(from);

        Closer closer = Closer.create();
        try {
            Writer to = closer.register(openStream());
            // The returned count is the number of chars copied.
            long written = CharStreams.copy(from, to);
            to.flush();
            return written;
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    public void writeLines(Iterable<? extends CharSequence> lines) throws IOException {
        // The separator is the value of a system property whose name is decoded from ENCODED.
        writeLines(lines, System.getProperty(decode(0, 14, 1199)));
    }

    public void writeLines(Iterable<? extends CharSequence> lines, String lineSeparator)
        throws IOException {
        Preconditions2.checkNotNull(lines);
        Preconditions2.checkNotNull(lineSeparator);

        Closer closer = Closer.create();
        try {
            Writer out = closer.register(openBufferedStream());
            for (CharSequence line : lines) {
                // The separator follows every line, the last one included, so lines a and b with
                // separator \n give a\nb\n. An empty iterable still opens, flushes and closes the
                // stream.
                out.append(line).append(lineSeparator);
            }
            out.flush();
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

}
