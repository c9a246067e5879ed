package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /** The date written with the given SimpleDateFormat pattern. */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The text parsed with the pattern, in epoch milliseconds; -1 when it does not parse. */
    public static long parseToMillis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The text parsed with the given format, in epoch milliseconds; -1 when it does not parse. */
    public static long toMillis(String text, java.text.DateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The text in the default pattern yyyy-MM-dd HH:mm:ss, in epoch milliseconds; -1 when it does not parse. */
    public static long parseToMillis(String text) {
        return parseToMillis(text, "yyyy-MM-dd HH:mm:ss");
    }

    /** The day of the week of the time, by name (e.g. Monday). */
    public static String weekdayOf(long millis) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millis));
    }

    /** formatMillis under the shorter name most callers use. */
    public static String format(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** How many whole periods of the given length lie between the two times (either order). */
    public static long periodsBetween(long from, long to, long period) {
        return Math.abs(to - from) / period;
    }

    /** parseToMillis under the name the reminder screen uses. */
    public static long parseTime(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    /** parseToMillis under the shorter name some callers use. */
    public static long parse(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    /** The Calendar field (Calendar.YEAR, ...) of the date. */
    public static int getDateField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /** formatMillis under the name some callers use. */
    public static String formatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** formatMillis under the name the friends' daily glucose view uses. */
    public static String formatDate(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** The weekday of the time (weekdayOf), the second part of a day navigator's label. */
    public static String formatTime(long millis) {
        return weekdayOf(millis);
    }

    /** formatMillis under the name the daily-trend statistics use. */
    public static String millisToString(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** The current time written with the given format. */
    public static String formatNow(java.text.SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** Whether the time falls on today, the day a chart shows by default. */
    public static boolean isDefaultTime(long millis) {
        return DateUtils2.startOfDay(new Date()).getTime() == DateUtils2.startOfDay(new Date(millis)).getTime();
    }

    /** The time between two instants in the given unit (ms per unit), e.g. 60000 for minutes. */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return Math.abs(millis1 - millis2) / unit;
    }
}
