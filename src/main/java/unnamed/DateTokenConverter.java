package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The date token of a file-name pattern (FileNamePattern): its date pattern, time zone and whether
 * it is the primary date (options "datePattern, timeZone, aux"; an aux date is not primary).
 */
public class DateTokenConverter<E> {

    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    public final String datePattern;
    public final TimeZone timeZone;
    public final boolean primary;

    public DateTokenConverter(String option) {
        String[] options = option == null ? new String[0] : option.split(",");
        String first = options.length > 0 ? options[0].trim() : "";
        this.datePattern = first.isEmpty() ? DEFAULT_DATE_PATTERN : first;
        TimeZone zone = null;
        boolean aux = false;
        for (int i = 1; i < options.length; i++) {
            String o = options[i].trim();
            if (o.equalsIgnoreCase("aux")) aux = true;
            else if (!o.isEmpty()) zone = TimeZone.getTimeZone(o);
        }
        this.timeZone = zone;
        this.primary = !aux;
    }

    public String getDatePattern() {
        return datePattern;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public boolean isPrimary() {
        return primary;
    }

    /** The date in the date pattern, in the token's time zone (the default zone when none is set). */
    public String convert(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(datePattern);
        if (timeZone != null) format.setTimeZone(timeZone);
        return format.format(date);
    }

    /** The date pattern as a regular expression: number fields as that many digits, text fields as letters. */
    public String toRegex() {
        StringBuilder regex = new StringBuilder();
        String p = datePattern;
        for (int i = 0; i < p.length(); ) {
            char c = p.charAt(i);
            if (c == '\'') {
                int close = p.indexOf('\'', i + 1);
                if (close < 0) close = p.length();
                String text = p.substring(i + 1, close);
                regex.append(text.isEmpty() ? "'" : java.util.regex.Pattern.quote(text));
                i = close + 1;
                continue;
            }
            int j = i;
            while (j < p.length() && p.charAt(j) == c) j++;
            int n = j - i;
            if (!Character.isLetter(c)) {
                regex.append(java.util.regex.Pattern.quote(p.substring(i, j)));
            } else if ("EaGz".indexOf(c) >= 0 || (c == 'M' && n >= 3)) {
                regex.append("\\p{Alpha}+");
            } else if (c == 'Z' || c == 'X') {
                regex.append("(?:[+\\-]?\\d{2}:?\\d{2}|Z)");
            } else {
                regex.append("\\d{").append(n).append('}');
            }
            i = j;
        }
        return regex.toString();
    }
}
