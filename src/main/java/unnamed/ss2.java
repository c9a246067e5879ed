package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The log4j engine's file appender (its FileAppender under the library's obfuscated name): each
 * event its filter lets through is formatted by the layout and written to the file; {@link #o()}
 * opens the file named by {@link #l} (activateOptions), {@link #U} opens another one
 * (setFile), {@link #L()} closes it and {@link #I} writes one event (subAppend). Write errors go
 * to the error handler {@link #d}.
 *
 * Fields: {@code b} the name, {@code d} the error handler, {@code l} the file name,
 * {@code m} whether writes are buffered, {@code n} the buffer size.
 */
public class ss2 implements SensorPanel {
    public String b;
    public ErrorLogger d = new OnlyOnceErrorLogger();
    public String l;
    public boolean m = false;
    public int n = 8 * 1024;
    public boolean append = true;
    public boolean immediateFlush = true;
    public ManagedBean layout;
    public Filter filter;
    public WrappingWriter writer;
    public boolean closed = false;

    public ss2() {
    }

    public ss2(ManagedBean layout, String fileName, boolean append) throws IOException {
        this.layout = layout;
        U(fileName, append, false, n);
    }

    /** Opens the configured file (activateOptions); without a file name it reports an error. */
    public void o() {
        if (l != null) {
            try {
                U(l, append, m, n);
            } catch (IOException e) {
                d.errorWithCode("setFile(" + l + "," + append + ") call failed.", e, 4);
            }
        } else {
            d.error("File option not set for appender [" + b + "].");
        }
    }

    /** Closes the current file and opens fileName, appending or truncating, buffered or not. */
    public synchronized void U(String fileName, boolean append, boolean bufferedIO, int bufferSize) throws IOException {
        if (bufferedIO) {
            immediateFlush = false;
        }
        L();
        FileOutputStream out;
        try {
            out = new FileOutputStream(fileName, append);
        } catch (IOException e) {
            File parent = new File(fileName).getParentFile();
            if (parent == null || parent.exists() || !parent.mkdirs()) {
                throw e;
            }
            out = new FileOutputStream(fileName, append);
        }
        Writer target = new OutputStreamWriter(out);
        if (bufferedIO) {
            target = new BufferedWriter(target, bufferSize);
        }
        writer = new WrappingWriter(target, d);
        this.l = fileName;
        this.append = append;
        this.m = bufferedIO;
        this.n = bufferSize;
    }

    /** Closes the current file, if one is open. */
    public void L() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                DebugLog.errorThrowable("Could not close " + writer, e);
            }
            writer = null;
        }
    }

    /** Writes one event: its formatted text, then its stack lines when the layout leaves them out. */
    public void I(SinkEvent event) {
        writer.write(layout.format(event));
        if (layout.ignoresThrowable()) {
            String[] lines = event.getHexStrings();
            if (lines != null) {
                for (String line : lines) {
                    writer.write(line);
                    writer.write(ManagedBean.NEWLINE);
                }
            }
        }
        if (immediateFlush) {
            writer.flush();
        }
    }

    @Override
    public synchronized void attachListener(SinkEvent event) {
        if (closed) {
            DebugLog.error("Attempted to append to closed appender named [" + b + "].");
            return;
        }
        if (filter != null && filter.decide(event) < 0) {
            return;
        }
        if (writer == null) {
            d.error("No output stream or file set for the appender named [" + b + "].");
            return;
        }
        if (layout == null) {
            d.error("No layout set for the appender named [" + b + "].");
            return;
        }
        I(event);
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            L();
        }
    }

    @Override
    public void setHandler(ErrorLogger handler) {
        if (handler == null) {
            DebugLog.warn("You have tried to set a null error-handler.");
        } else {
            this.d = handler;
            if (writer != null) {
                writer.setErrorLogger(handler);
            }
        }
    }

    @Override
    public ErrorLogger getHandler() {
        return d;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    @Override
    public void reset() {
        filter = null;
    }

    @Override
    public ManagedBean getLayout() {
        return layout;
    }

    @Override
    public void setLayout(ManagedBean layout) {
        this.layout = layout;
    }

    @Override
    public String getName() {
        return b;
    }

    @Override
    public void setName(String name) {
        this.b = name;
    }
}
