package unnamed;

import java.util.Locale;

/**
 * Normalises the keys and tag names that the text parsers compare: lower case, whatever the
 * device's locale.
 */
public final class StringNormalizer {
    private StringNormalizer() {
    }

    public static String normalize(String text) {
        return text.toLowerCase(Locale.US);
    }
}
