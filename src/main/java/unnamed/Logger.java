package unnamed;

import android.util.Log;

/**
 * The camera library's log: messages go to the platform log under the given tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
