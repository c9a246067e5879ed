package unnamed;

import java.util.regex.Pattern;

/**
 * Splits a version or property text at a literal separator (the CGM manager reads "major" and
 * "minor" parts this way); an empty text gives no parts.
 */
public final class ByteText {
    private ByteText() {
    }

    public static String[] split(String text, String separator) {
        if (text == null || text.isEmpty()) return new String[0];
        return text.split(Pattern.quote(separator), -1);
    }
}
