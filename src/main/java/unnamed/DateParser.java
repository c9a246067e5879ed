/*
 * Pulls the first capture group out of a file name with a regex built from a FileNamePattern and
 * parses it with a SimpleDateFormat. Both are built once in the constructor and shared by every
 * parse call. A name that does not match, or text that does not parse, gives null instead of an
 * exception.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a date embedded in a file name. Uses the rules found in {@link FileNamePattern} to
 * convert the file name into a java.util.Date object.
 *
 */
public class DateParser implements Parser<Date> {

    public final Pattern pattern;
    public final SimpleDateFormat format;

    private static short[] encodedChars = {
        5444, 5444, 5444, 5444, 5392, 5488, 5488, 5392, 5465, 5465
    };

    /**
     * Rebuilds a string by XOR-ing each element in encodedChars[from, to) with key, so the result
     * has to - from chars.
     */
    private static String decodeString(int from, int to, int key) {
        char[] json = new char[(to - from)];
        for (int i = 0; i < (to - from); i++) {
            json[i] = (char) (encodedChars[from + i] ^ key);
        }
        return new String(json);
    }

    public DateParser(FileNamePattern pattern) {
        super();
        this.format = createDateFormat(pattern);
        this.pattern = Pattern.compile(pattern.toRegex(true, false));
    }

    /**
     * Uses find, so the match may start anywhere in the name. No match, or a regex without groups,
     * gives "" and parseDate then throws a ParseException.
     */
    public final String extractGroup(String file) {
        Matcher matcher = this.pattern.matcher(file);
        if (!matcher.find() || matcher.groupCount() < 1) return "";
        return matcher.group(1);
    }

    public final SimpleDateFormat createDateFormat(FileNamePattern pattern) {
        SimpleDateFormat format;
        DateTokenConverter<Object> dateToken = pattern.getPrimaryDateTokenConverter();
        // With no primary date token converter, this falls back to a fixed pattern decoded from
        // encodedChars.
        String datePattern = dateToken != null ? dateToken.getDatePattern() : decodeString(0, 10, 5437);
        format = new SimpleDateFormat(datePattern, Locale.US);
        TimeZone tz = dateToken != null ? dateToken.getTimeZone() : TimeZone.getDefault();
        // A null zone from the converter leaves the format on the JVM default zone set by the
        // SimpleDateFormat constructor.
        if (tz != null) {
            format.setTimeZone(tz);
        }

        return format;
    }

    /**
     * SimpleDateFormat.parse reads from the start of the text and may stop before its end, so
     * trailing characters after a valid date are ignored.
     */
    public Date parseDate(String file) throws ParseException {
        return format.parse(file);
    }

    @Override
    public Date parse(String file) {
        try {
            return parseDate(extractGroup(file));
        } catch (ParseException e) {
        }
        return null;
    }
}
