package unnamed;

import java.io.IOException;

/**
 * Kinds of data-source failure.
 */
public final class DataSourceErrors {
    private DataSourceErrors() {
    }

    /**
     * Whether the error, or one of its causes, is a read past the end of the data (an HTTP 416
     * answer): retrying the same position cannot help.
     */
    public static boolean isUnrecoverable(IOException e) {
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof HttpSource.StatusCodeException
                    && ((HttpSource.StatusCodeException) cause).responseCode == 416) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
}
