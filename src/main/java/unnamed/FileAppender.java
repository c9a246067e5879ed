package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The log4j engine's file appender (its FileAppender): each event its filter lets through is
 * formatted by the layout and written to the file; {@link #activateOptions()} opens the file named
 * by {@link #fileName}, {@link #setFile} opens another one, {@link #closeFile()} closes it and
 * {@link #subAppend} writes one event. Write errors go to the error handler {@link #errorHandler}.
 */
public class FileAppender implements SensorPanel {
    public String name;
    public ErrorLogger errorHandler = new OnlyOnceErrorLogger();
    public String fileName;
    public boolean bufferedIO = false;
    public int bufferSize = 8 * 1024;
    public boolean append = true;
    public boolean immediateFlush = true;
    public ManagedBean layout;
    public Filter filter;
    public WrappingWriter writer;
    public boolean closed = false;

    public FileAppender() {
    }

    public FileAppender(ManagedBean layout, String fileName, boolean append) throws IOException {
        this.layout = layout;
        setFile(fileName, append, false, bufferSize);
    }

    /** Opens the configured file (activateOptions); without a file name it reports an error. */
    public void activateOptions() {
        if (fileName != null) {
            try {
                setFile(fileName, append, bufferedIO, bufferSize);
            } catch (IOException e) {
                errorHandler.errorWithCode("setFile(" + fileName + "," + append + ") call failed.", e, 4);
            }
        } else {
            errorHandler.error("File option not set for appender [" + name + "].");
        }
    }

    /** Closes the current file and opens fileName, appending or truncating, buffered or not. */
    public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize) throws IOException {
        if (bufferedIO) {
            immediateFlush = false;
        }
        closeFile();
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
        writer = new WrappingWriter(target, errorHandler);
        this.fileName = fileName;
        this.append = append;
        this.bufferedIO = bufferedIO;
        this.bufferSize = bufferSize;
    }

    /** Closes the current file, if one is open. */
    public void closeFile() {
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
    public void subAppend(SinkEvent event) {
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
            DebugLog.error("Attempted to append to closed appender named [" + name + "].");
            return;
        }
        if (filter != null && filter.decide(event) < 0) {
            return;
        }
        if (writer == null) {
            errorHandler.error("No output stream or file set for the appender named [" + name + "].");
            return;
        }
        if (layout == null) {
            errorHandler.error("No layout set for the appender named [" + name + "].");
            return;
        }
        subAppend(event);
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            closeFile();
        }
    }

    @Override
    public void setHandler(ErrorLogger handler) {
        if (handler == null) {
            DebugLog.warn("You have tried to set a null error-handler.");
        } else {
            this.errorHandler = handler;
            if (writer != null) {
                writer.setErrorLogger(handler);
            }
        }
    }

    @Override
    public ErrorLogger getHandler() {
        return errorHandler;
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
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
