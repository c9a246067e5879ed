package unnamed;

import android.util.Log;

/**
 * The camera library's log: messages go to the platform log under the given tag.
 */
public final class Logger {
    private Logger() {
    }

    /** Whether the platform log takes debug messages under this tag. */
    public static boolean isLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
