package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

/**
 * The time of a log line as the milliseconds since this format was made (the start). Text is not
 * parsed back: parse gives null.
 */
public class LocalDateFormat extends DateFormat {

    public final long startTime = System.currentTimeMillis();

    @Override
    public StringBuffer format(Date date, StringBuffer buf, FieldPosition pos) {
        return buf.append(date.getTime() - startTime);
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        return null;
    }
}
