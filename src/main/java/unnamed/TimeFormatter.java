package unnamed;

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
}
