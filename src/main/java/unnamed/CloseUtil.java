package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Closes a stream, ignoring null and a failing close. */
public class CloseUtil {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignored
        }
    }
}
