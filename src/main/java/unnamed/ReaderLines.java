package unnamed;

import androidx.annotation.NonNull;
import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import org.jetbrains.annotations.Nullable;

/**
 * A sequence of the lines that are read from the given {@link BufferedReader}.
 *
 * @see BufferedReader
 */
public final class ReaderLines extends Object implements Sequence<String> {

    private static short[] encodedStrings = {6222, 6233, 6237, 6232, 6233, 6222};

    /**
     * XORs each element in [startIndex, endIndex) with key, one char per element.
     */
    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] out = new char[endIndex - startIndex];
        for (int i = startIndex; i < endIndex; i++) {
            out[i - startIndex] = (char) (encodedStrings[i] ^ key);
        }
        return new String(out);
    }

    /**
     * A line reader maintains a reference to the reader that was given to it.
     */
    public ReaderLines(@NonNull final BufferedReader reader) {

        super();

        // reader must not be null
        Intrinsics.checkNotNullParameter(reader, decodeString(0, 6, 6204));

        // attach the reader
        this.reader = reader;

    }

    /**
     * The underlying {@link BufferedReader} the lines are read from.
     */
    @NonNull
    public final BufferedReader reader;

    /**
     * Reads the next line ahead in {@link #hasNext()} and keeps it until {@link #next()} hands it out.
     */
    private class LineIterator implements Iterator<String>, KMappedMarker {

        private short[] encodedStrings = {-6188, -6165, -6146, -6167, -6150, -6161, -6158, -6156, -6155, -6213, -6158, -6168, -6213, -6155, -6156, -6161, -6213, -6168, -6162, -6165, -6165, -6156, -6167, -6161, -6146, -6145, -6213, -6147, -6156, -6167, -6213, -6167, -6146, -6150, -6145, -6218, -6156, -6155, -6153, -6174, -6213, -6152, -6156, -6153, -6153, -6146, -6152, -6161, -6158, -6156, -6155};

        private String decodeString(int startIndex, int endIndex, int key) {
            char[] out = new char[endIndex - startIndex];
            for (int i = startIndex; i < endIndex; i++) {
                out[i - startIndex] = (char) (this.encodedStrings[i] ^ key);
            }
            return new String(out);
        }

        @Nullable
        private String currentLine;
        /**
         * Set once readLine returns null, so the reader is never read again after its end.
         */
        private boolean finished;

        @Override
        @NonNull
        public String next() {
            String current;
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            } else {
                current = this.currentLine;
                // Clearing the buffer makes the next hasNext read a fresh line.
                this.currentLine = null;

                Intrinsics.checkNotNull(current);

                return current;
            }
        }

        /*
            Reads the next line if none is buffered and the end has not been reached yet;
            a null line from the reader marks the end.
         */
        @Override
        public boolean hasNext() {
            try {
                String line = this.currentLine;

                // Repeated hasNext calls without next read at most one line.
                if (line == null && !this.finished) {
                    line = getReader(ReaderLines.this).readLine();

                    this.currentLine = line;

                    if (line == null) {
                        this.finished = true;
                    }
                }

                return this.currentLine != null;
            } catch (Throwable thrown) {
                // rethrow always throws itself; the outer throw only satisfies the compiler, and
                // checked exceptions such as IOException reach the caller unwrapped.
                throw rethrow(thrown);
            }
        }

        @Override
        public void remove() {
            // The lines come straight from the reader, so none can be removed.
            throw new UnsupportedOperationException(this.decodeString(0, 51, -6245));
        }

        // rethrows checked exceptions of the reader without declaring them
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Static accessor the inner iterator uses to reach the shared reader.
     */
    public static final BufferedReader getReader(ReaderLines readerLines) {
        return readerLines.reader;
    }


    /**
     * Returns an iterator that reads the lines from the {@link BufferedReader} one at a time.
     */
    @Override
    @NonNull
    public Iterator<String> iterator() {
        // Each call makes a new iterator over the same reader, so lines taken by one iterator are
        // not seen by another.
        return new LineIterator();
    }


}
