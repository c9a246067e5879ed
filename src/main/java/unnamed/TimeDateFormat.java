package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The time of day of a log line as "HH:mm:ss,SSS" (e.g. "09:05:03,007"), in the calendar's time
 * zone; DayMonthYearFormat puts the date in front of it. Text is not parsed back: parse gives null.
 */
public class TimeDateFormat extends DateFormat {
    public TimeDateFormat() {
        setCalendar(Calendar.getInstance());
    }

    public TimeDateFormat(TimeZone timeZone) {
        setCalendar(Calendar.getInstance(timeZone));
    }

    @Override
    public StringBuffer format(Date date, StringBuffer buf, FieldPosition pos) {
        calendar.setTime(date);
        appendPadded(buf, calendar.get(Calendar.HOUR_OF_DAY), 2);
        buf.append(':');
        appendPadded(buf, calendar.get(Calendar.MINUTE), 2);
        buf.append(':');
        appendPadded(buf, calendar.get(Calendar.SECOND), 2);
        buf.append(',');
        appendPadded(buf, calendar.get(Calendar.MILLISECOND), 3);
        return buf;
    }

    private static void appendPadded(StringBuffer buf, int value, int width) {
        String digits = Integer.toString(value);
        for (int i = digits.length(); i < width; i++) {
            buf.append('0');
        }
        buf.append(digits);
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        return null;
    }
}
