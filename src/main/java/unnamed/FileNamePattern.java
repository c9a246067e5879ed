package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The logging library's file-name pattern of a rolling appender; the context keeps the patterns in
 * use by appender name (PropertyStore.getObjectSettings) to find two appenders writing one file.
 * The pattern holds literal text, date tokens (%d or %date, options {datePattern, timeZone, aux})
 * and the index token (%i or %index).
 */
public class FileNamePattern extends ContextAwareBase2 {

    public final String pattern;
    /** Literal texts (String), date tokens (DateTokenConverter) and index tokens (Integer 0), in order. */
    public final List<Object> parts = new ArrayList<>();

    public FileNamePattern(String pattern, ConnectionHandle context) {
        setContext(context);
        this.pattern = pattern.trim().replace("//", "/");
        parse(this.pattern);
    }

    private void parse(String s) {
        StringBuilder literal = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                literal.append(s.charAt(i + 1));
                i += 2;
                continue;
            }
            if (c != '%') {
                literal.append(c);
                i++;
                continue;
            }
            int start = i + 1;
            int end = start;
            while (end < s.length() && Character.isLetter(s.charAt(end))) end++;
            String keyword = s.substring(start, end);
            String option = null;
            if (end < s.length() && s.charAt(end) == '{') {
                int close = s.indexOf('}', end);
                if (close < 0) throw new IllegalArgumentException("Unclosed option in [" + s + "]");
                option = s.substring(end + 1, close);
                end = close + 1;
            }
            Object token;
            if (keyword.equals("d") || keyword.equals("date")) {
                token = new DateTokenConverter<Object>(option);
            } else if (keyword.equals("i") || keyword.equals("index")) {
                token = 0;
            } else {
                literal.append(s, i, end);
                i = end;
                continue;
            }
            if (literal.length() > 0) parts.add(literal.toString());
            literal.setLength(0);
            parts.add(token);
            i = end;
        }
        if (literal.length() > 0) parts.add(literal.toString());
    }

    /** The first date token that is not marked auxiliary, or null. */
    @SuppressWarnings("unchecked")
    public DateTokenConverter<Object> getPrimaryDateTokenConverter() {
        for (Object part : parts) {
            if (part instanceof DateTokenConverter && ((DateTokenConverter<Object>) part).isPrimary()) {
                return (DateTokenConverter<Object>) part;
            }
        }
        return null;
    }

    /**
     * A regular expression matching the file names this pattern makes; the primary date becomes
     * group 1 when capturePrimaryDate is set, the index a group when captureIndex is set.
     */
    public String toRegex(boolean capturePrimaryDate, boolean captureIndex) {
        StringBuilder regex = new StringBuilder();
        DateTokenConverter<Object> primary = getPrimaryDateTokenConverter();
        for (Object part : parts) {
            if (part instanceof String) {
                regex.append(Pattern.quote((String) part));
            } else if (part instanceof DateTokenConverter) {
                String dateRegex = ((DateTokenConverter<?>) part).toRegex();
                regex.append(capturePrimaryDate && part == primary ? "(" + dateRegex + ")" : dateRegex);
            } else {
                regex.append(captureIndex ? "(\\d+)" : "\\d+");
            }
        }
        return regex.toString();
    }

    /** The index token (%i) of the pattern, or null when it has none. */
    public Object getIndexConverter() {
        for (Object part : parts) {
            if (part instanceof Integer) return part;
        }
        return null;
    }

    /** The file name for archive index i; a pattern with a date token cannot be named by an index. */
    public String convertInt(int i) {
        return convert(i);
    }

    /** The file name for the date; a pattern with an index token cannot be named by a date. */
    public String convertDate(Date date) {
        return convert(date);
    }

    /** The file name for the date and, where the pattern has an index token, the index. */
    public String convertMultipleArguments(Date date, int index) {
        return convert(date, index);
    }

    private String convert(Object... values) {
        StringBuilder name = new StringBuilder();
        for (Object part : parts) {
            if (part instanceof String) {
                name.append((String) part);
                continue;
            }
            Object value = null;
            for (Object candidate : values) {
                if (part instanceof DateTokenConverter ? candidate instanceof Date : candidate instanceof Integer) {
                    value = candidate;
                }
            }
            if (value == null) {
                throw new IllegalArgumentException("Cannot convert " + java.util.Arrays.toString(values)
                        + " with pattern [" + pattern + "]");
            }
            name.append(part instanceof DateTokenConverter ? ((DateTokenConverter<?>) part).convert((Date) value) : value);
        }
        return name.toString();
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public String toString() {
        return pattern;
    }
}
