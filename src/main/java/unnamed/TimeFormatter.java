package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting of the app.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** The time in milliseconds written with the given SimpleDateFormat pattern. */
    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** formatMillis under the shorter name most callers use. */
    public static String format(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** formatMillis under the name some callers use. */
    public static String formatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** The time of the text in the pattern; -1 when the text does not match it. */
    public static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
