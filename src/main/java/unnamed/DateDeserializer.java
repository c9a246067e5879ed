package unnamed;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads a date from the parser's current token: a number as milliseconds since the epoch, a string
 * in the given pattern or else in ISO-8601 (date, date-time, with or without milliseconds and
 * zone), or a string of digits as milliseconds; null as null.
 */
public class DateDeserializer extends AbstractTypedConverter {
    public static final DateDeserializer INSTANCE = new DateDeserializer();

    private static final String[] ISO_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    @SuppressWarnings("unchecked")
    @Override
    public <T> T convertValue(DefaultParser parser, Type targetType, Object fieldName, String format, int features) {
        LocaleHolder lexer = parser.lexer;
        Date date;
        switch (lexer.token()) {
            case LocaleHolder.NULL:
                date = null;
                break;
            case LocaleHolder.LITERAL_INT:
                date = new Date(lexer.numberValue().longValue());
                break;
            case LocaleHolder.LITERAL_STRING:
                date = parse(lexer.stringValue(), format, lexer);
                break;
            default:
                throw new ConverterException("a date expected at " + lexer.pos() + ", token " + lexer.token());
        }
        lexer.nextToken();
        return (T) date;
    }

    private static Date parse(String text, String format, LocaleHolder lexer) {
        if (text.isEmpty()) {
            return null;
        }
        if (format == null && text.chars().allMatch(Character::isDigit)) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : format != null ? new String[]{format} : ISO_PATTERNS) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, lexer.getLocale());
            dateFormat.setTimeZone(lexer.getTimeZone());
            dateFormat.setLenient(false);
            try {
                return dateFormat.parse(text);
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        throw new ConverterException("not a date: " + text);
    }

    @Override
    public int getFastMatchToken() {
        return LocaleHolder.LITERAL_INT;
    }
}
