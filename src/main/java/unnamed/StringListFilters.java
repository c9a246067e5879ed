package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Keeps or drops the strings of a collection that match any of some regular expressions.
 */
public final class StringListFilters {
    private StringListFilters() {
    }

    /** Keeps only the values that match one of the patterns; no patterns keep everything. */
    public static void keepMatching(Collection<String> values, String... patterns) {
        if (patterns.length == 0) {
            return;
        }
        values.retainAll(matching(values, patterns));
    }

    /** Removes the values that match one of the patterns. */
    public static void dropMatching(Collection<String> values, String... patterns) {
        values.removeAll(matching(values, patterns));
    }

    private static List<String> matching(Collection<String> values, String... patterns) {
        List<String> matches = new ArrayList<>(values.size());
        for (String p : patterns) {
            Pattern pattern = Pattern.compile(p);
            for (String value : values) {
                if (pattern.matcher(value).matches()) {
                    matches.add(value);
                }
            }
        }
        return matches;
    }
}
