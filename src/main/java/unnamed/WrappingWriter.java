package unnamed;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A writer that never throws: a failed write or flush goes to its error logger instead (log4j's
 * QuietWriter under the library's name).
 */
public class WrappingWriter extends FilterWriter {
    /** The error code of a failed write. */
    public static final int WRITE_FAILURE = 1;
    /** The error code of a failed flush. */
    public static final int FLUSH_FAILURE = 2;

    public ErrorLogger errorLogger;

    public WrappingWriter(Writer writer, ErrorLogger errorLogger) {
        super(writer);
        setErrorLogger(errorLogger);
    }

    @Override
    public void write(String string) {
        if (string != null) {
            try {
                out.write(string);
            } catch (Exception e) {
                errorLogger.errorWithCode("Failed to write [" + string + "].", e, WRITE_FAILURE);
            }
        }
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (Exception e) {
            errorLogger.errorWithCode("Failed to flush writer,", e, FLUSH_FAILURE);
        }
    }

    public void setErrorLogger(ErrorLogger errorLogger) {
        if (errorLogger == null) {
            throw new IllegalArgumentException("Attempted to set null ErrorLogger.");
        }
        this.errorLogger = errorLogger;
    }
}
