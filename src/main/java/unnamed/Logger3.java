package unnamed;

import android.util.Log;

/**
 * Logger of the work-scheduling classes: tags carry a common prefix and are cut to the length
 * Android's log accepts; messages below the minimum level are dropped.
 */
public class Logger3 {
    private static final String TAG_PREFIX = "WM-";
    private static final int MAX_TAG_LENGTH = 23;
    private static final int MAX_PREFIXED_TAG_LENGTH = MAX_TAG_LENGTH - TAG_PREFIX.length();

    private static volatile Logger3 sLogger;

    private final int minimumLevel;

    public Logger3(int minimumLevel) {
        this.minimumLevel = minimumLevel;
    }

    public static synchronized Logger3 get() {
        if (sLogger == null) {
            sLogger = new Logger3(Log.DEBUG);
        }
        return sLogger;
    }

    public static synchronized void setLogger(Logger3 logger) {
        sLogger = logger;
    }

    public static String tagWithPrefix(String tag) {
        StringBuilder sb = new StringBuilder(MAX_TAG_LENGTH);
        sb.append(TAG_PREFIX);
        if (tag.length() >= MAX_PREFIXED_TAG_LENGTH) {
            sb.append(tag, 0, MAX_PREFIXED_TAG_LENGTH);
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

    /** tagWithPrefix under its other name. */
    public static String createTag(String tag) {
        return tagWithPrefix(tag);
    }

    public void log(String tag, String message, Throwable... throwables) {
        write(Log.DEBUG, tag, message, throwables);
    }

    public void debug(String tag, String message, Throwable... throwables) {
        write(Log.DEBUG, tag, message, throwables);
    }

    public void warning(String tag, String message, Throwable... throwables) {
        write(Log.WARN, tag, message, throwables);
    }

    public void error(String tag, String message, Throwable... throwables) {
        write(Log.ERROR, tag, message, throwables);
    }

    private void write(int level, String tag, String message, Throwable... throwables) {
        if (minimumLevel > level) {
            return;
        }
        if (throwables != null && throwables.length >= 1) {
            Log.println(level, tag, message + '\n' + Log.getStackTraceString(throwables[0]));
        } else {
            Log.println(level, tag, message);
        }
    }
}
