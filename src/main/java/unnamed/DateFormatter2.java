/*
 * Formats an event's timestamp into a buffer using a DateFormat chosen by a kind string. setOption
 * records the kind and a time zone id. refresh then rebuilds the formatter through setFormatKind
 * and createFormatter and applies the zone, while setFormatter installs a formatter supplied by
 * the caller. appendDate writes the formatted date followed by a space, or nothing when no
 * formatter is set.
 */
package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class DateFormatter2 extends ManagedBean {
    private static short[] encodedChars={2315, 2350, 2363, 2346, 2313, 2336, 2365, 2338, 2350, 2363, 6932, 6953, 6957, 6949, 6938, 6959, 6958, 6949, 4924, 4903, 4926, 4926, 7579, 7564, 7557, 7560, 7581, 7552, 7583, 7564, 3975, 3972, 3989, 3977, 3978, 3987, 3986, 3971, 8330, 8335, 8346, 8331, 6582, 6572, 6576, 6599, 6601, 6607, 6606, 4265, 4236, 4249, 4232, 4267, 4226, 4255, 4224, 4236, 4249, 9486, 9523, 9527, 9535, 9472, 9525, 9524, 9535, 3356, 3335, 3358, 3358, 7853, 7866, 7859, 7870, 7851, 7862, 7849, 7866, 188, 153, 140, 157, 190, 151, 138, 149, 153, 140, 3038, 3043, 3047, 3055, 3024, 3045, 3044, 3055};
    /**
     * Each string constant below is built by XOR-ing a slice of encodedChars with a key; the array
     * is declared first so it exists when these static initializers run.
     */
    private static String decodeString(int start,int end,int charKey){char[] buff=new char[end-start];for(int i=0;i<end-start;i++)buff[i]=(char)((int)encodedChars[start+i]^charKey);return new String(buff);}
    private static final String FIRST_TYPE_NAME             = decodeString(0,10,2383);
    private static final String SECOND_TYPE_NAME            = decodeString(10,18,6976);
    private static final String NO_FORMAT_NAME              = decodeString(18,22,4978);
    private static final String LOCAL_FORMAT_NAME           = decodeString(22,30,7625);
    private static final String SHORT_FORMAT_NAME           = decodeString(30,38,4038);
    private static final String DAY_MONTH_YEAR_FORMAT_NAME  = decodeString(38,42,8398);
    private static final String ISO_FORMAT_NAME             = decodeString(42,49,6655);
    public static String primaryFormatKey    = decodeString(67,71,3410);
    public static String secondaryFormatKey  = decodeString(71,79,7935);
    public static String tertiaryFormatKey   = decodeString(79,89,248);
    public static String quaternaryFormatKey = decodeString(89,97,2954);
    private static final String FORMAT_KIND           = decodeString(49,59,4333),TIMEZONE_ID             = decodeString(59,67,9562);
    /**
     * Both objects are reused on every appendDate call, so one instance must not format on several
     * threads at once.
     */
    public FieldPosition fieldPosition = new FieldPosition(0);
    public Date          date          = new Date();
    public DateFormat    dateFormat;
    public String        timeZoneId;
    public String        formatKind;

    public String getFormatKind() {return formatKind;}
    public String getTimeZoneId() {return (timeZoneId);}
    public void setFormatKind(final String format) {
        // A null kind keeps the current one, but the formatter is always rebuilt, and with the
        // default zone.
        if (format != null) formatKind = format;
        createFormatter(formatKind, TimeZone.getDefault());
    }
    public void setTimeZoneId(final String timeZoneId) { this.timeZoneId = timeZoneId;}
    /** Allows an external function to set a specific DateFormat object.   */
    public void setFormatter(final DateFormat tempFormatter, final TimeZone tz) {
        this.dateFormat = tempFormatter;
        dateFormat.setTimeZone(tz);
    }
    @Override
    public void refresh() {
        setFormatKind(formatKind);
        // setFormatKind has just reset the formatter to the default zone, so the stored zone id is
        // applied afterwards; a null id leaves the default zone in place.
        if (timeZoneId != null && dateFormat != null) {dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));}
    }
    public String[] getTypeNames() {
        // Returns a new array on each call, so callers may change it.
        return new String[] {FIRST_TYPE_NAME, SECOND_TYPE_NAME};
    }
    public void setOption(final String name, final String value) {
        // Option names match case-insensitively. The kind is stored as given, since pattern
        // letters are case-sensitive.
        if (name.equalsIgnoreCase(FORMAT_KIND))
            formatKind = value;
        else if (name.equalsIgnoreCase(TIMEZONE_ID)) {timeZoneId = value;}
    }

    public void appendDate(final StringBuffer buff, final SinkEvent event) {
        if (dateFormat != null) {
            // The timestamp is taken as milliseconds since the epoch, which is what Date.setTime
            // expects.
            date.setTime(event.timestamp);
            dateFormat.format(date, buff, fieldPosition);
            buff.append(' ');
        }
    }

    public void createFormatter(final String name, final TimeZone zone) {
        // Names are tested case-insensitively against the fixed kinds in order. Null and the
        // NO_FORMAT_NAME kind both leave no formatter, so appendDate writes nothing.
        if (name == null) {
            dateFormat = null;
        } else if (name.equalsIgnoreCase(NO_FORMAT_NAME)) {
            dateFormat = null;
        } else if (name.equalsIgnoreCase(LOCAL_FORMAT_NAME)) {
            // This kind is built without the zone argument.
            dateFormat = new LocalDateFormat();
        } else if (name.equalsIgnoreCase(SHORT_FORMAT_NAME)) {
            dateFormat = new TimeDateFormat(zone);
        } else if (name.equalsIgnoreCase(DAY_MONTH_YEAR_FORMAT_NAME)) {
            dateFormat = new DayMonthYearFormat(zone);
        } else if (name.equalsIgnoreCase(ISO_FORMAT_NAME)) {
            dateFormat = new IsoDateFormat(zone);
        } else {
            // Any other name is used as a SimpleDateFormat pattern, which throws
            // IllegalArgumentException if invalid; a pattern such as HH:mm:ss that matches no kind
            // name prints 13:05:09 for that time.
            dateFormat = new SimpleDateFormat(name);
            dateFormat.setTimeZone(zone);
        }
    }
}
