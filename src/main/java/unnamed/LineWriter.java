/*
 * Splits incoming character chunks into lines and passes each completed line, with its terminator,
 * to the subclass's handleLine. A carriage return, a line feed, or a carriage return followed by a
 * line feed ends a line. Text without a terminator accumulates in buf across calls. A carriage
 * return at the end of a chunk waits in pendingCarriageReturn until the next write or flush shows
 * whether a line feed follows.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

@Annotation2
public abstract class LineWriter {

    private static short[] encoded = {4666, 4669, 5215, 4019};

    public StringBuilder buf = new StringBuilder();
    /**
     * True once a carriage return has been read but its line has not yet been emitted.
     */
    public boolean pendingCarriageReturn;

    // Strings are stored XOR-masked with a per-string key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public void write(char[] cbuf, int off, int len) throws IOException {
        int start = off;
        int offset = off;
        // The first character of this chunk settles the held carriage return. A line feed is
        // consumed as part of it; any other character leaves the line to end with the
        // single-character separator and is then processed normally.
        if (pendingCarriageReturn && len > 0) {
            boolean withNewLine = cbuf[off] == '\n';
            boolean hasNewLine = emitLine(withNewLine);
            if (hasNewLine) {
                offset = offset + 1;
                start = start + 1;
            }
        }
        final int end = off + len;
        while (offset < end) {
            switch (cbuf[offset]) {
                case '\r':
                    buf.append(cbuf, start, offset - start);
                    pendingCarriageReturn = true;
                    // Example "ab\r\ncd": "ab" is emitted with the two-character separator, offset
                    // jumps past the line feed, and "cd" waits in buf.
                    int nextOffset = offset + 1;
                    // If the carriage return ends the chunk, the line stays pending for the next
                    // write or flush.
                    if (nextOffset < end) {
                        boolean withNewLine = cbuf[nextOffset] == '\n';
                        boolean hasNewLine = emitLine(withNewLine);
                        if (hasNewLine) {
                            offset = nextOffset;
                        }
                    }
                    offset = offset + 1;
                    start = offset;
                    continue;
                case '\n':
                    buf.append(cbuf, start, offset - start);
                    emitLine(true);
                    offset = offset + 1;
                    start = offset;
                    continue;
            }
            offset = offset + 1;
        }

        // Keeps the text after the last terminator for a later line.
        buf.append(cbuf, start, end - start);
    }

    public void flush() throws IOException {
        // Emits nothing when no text or carriage return is waiting. Otherwise it emits with
        // hasNewLine false, so a held carriage return gets its single-character separator.
        if (pendingCarriageReturn || buf.length() > 0) {
            emitLine(false);
        }
    }

    @CanIgnoreReturnValue
    public final boolean emitLine(boolean hasNewLine) throws IOException {
        String lineSeparator;
        if (pendingCarriageReturn) {
            // Four outcomes: a two-character separator for carriage return plus line feed, one
            // character for a lone carriage return, one for a line feed, and an empty string for
            // an unterminated line at flush.
            lineSeparator = hasNewLine ? decode(0, 2, 4663) : decode(2, 3, 5202);
        } else {
            lineSeparator = hasNewLine ? decode(3, 4, 4025) : "";
        }
        handleLine(buf.toString(), lineSeparator);
        buf = new StringBuilder();
        pendingCarriageReturn = false;
        // Echoes the argument, so write knows whether a line feed was consumed and must be
        // skipped.
        return hasNewLine;
    }

    public abstract void handleLine(String line, String separator) throws IOException;
}
