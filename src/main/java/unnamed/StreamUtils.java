package unnamed;

import java.io.Closeable;

/**
 * Stream helpers of the JSON classes.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream if there is one, ignoring what closing throws. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // Closing is best effort here.
            }
        }
    }
}
