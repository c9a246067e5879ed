package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time text helpers: milliseconds to text in a pattern and back, in the device's time zone. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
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
