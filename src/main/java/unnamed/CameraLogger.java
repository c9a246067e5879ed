package unnamed;

import android.util.Log;

/**
 * The camera library's log: messages go to android.util.Log under their tag; debug messages only
 * when the tag is loggable at DEBUG.
 */
public final class CameraLogger {

    private CameraLogger() {
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        if (isDebugEnabled(tag)) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
