package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats timestamps with a date pattern, keeping the text of the last timestamp so that a run of
 * events at the same moment is formatted once.
 */
public class CachingDateFormatter {
    public final SimpleDateFormat dateFormat;
    public long lastTimestamp = -1;
    public String cachedText = null;

    /** In the default locale. */
    public CachingDateFormatter(String pattern) {
        this(pattern, Locale.getDefault());
    }

    /** Throws IllegalArgumentException when the pattern is not a valid date pattern. */
    public CachingDateFormatter(String pattern, Locale locale) {
        dateFormat = new SimpleDateFormat(pattern, locale);
    }

    public final synchronized String format(long timestamp) {
        if (timestamp != lastTimestamp) {
            lastTimestamp = timestamp;
            cachedText = dateFormat.format(new Date(timestamp));
        }
        return cachedText;
    }

    public synchronized void setTimeZone(TimeZone timeZone) {
        dateFormat.setTimeZone(timeZone);
        lastTimestamp = -1;
    }
}
