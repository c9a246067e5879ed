package unnamed;

import java.text.FieldPosition;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The time of a log line in ISO 8601 form, "yyyy-MM-dd HH:mm:ss,SSS", in the given time zone.
 */
public class IsoDateFormat extends TimeDateFormat {

    public IsoDateFormat(TimeZone timeZone) {
        super(timeZone);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer buf, FieldPosition pos) {
        calendar.setTime(date);
        buf.append(calendar.get(Calendar.YEAR)).append('-');
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) buf.append('0');
        buf.append(month).append('-');
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day < 10) buf.append('0');
        buf.append(day).append(' ');
        return super.format(date, buf, pos);
    }
}
