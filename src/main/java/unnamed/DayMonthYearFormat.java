/*
 * Formats a date as a two-digit day, a short month name, the year and a space, then appends
 * whatever TimeDateFormat.format adds to the same buffer.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DayMonthYearFormat extends TimeDateFormat {
    /**
     * Default-locale short month names, indexed by the zero-based Calendar.MONTH value.
     */
    public String[] shortMonths = new DateFormatSymbols().getShortMonths();

    public DayMonthYearFormat() {
        super();
    }

    public DayMonthYearFormat(TimeZone timeZone) {
        this();
        // Replaces the default calendar with one in timeZone, so day, month and year follow that
        // zone.
        setCalendar(Calendar.getInstance(timeZone));
    }

    @Override
    public StringBuffer format(Date date, StringBuffer buf, FieldPosition pos) {
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Pads single-digit days, so day 5 becomes "05" and day 12 stays "12".
        if (day < 10) {
            buf.append('0');
        }
        buf.append(day);
        buf.append(' ');
        buf.append(shortMonths[calendar.get(Calendar.MONTH)]);
        buf.append(' ');
        buf.append(calendar.get(Calendar.YEAR));
        buf.append(' ');
        return super.format(date, buf, pos);
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        return null;
    }
}
