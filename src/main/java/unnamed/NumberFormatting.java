package unnamed;

import java.util.Locale;

/**
 * Guava's compact number form that Stopwatch.toString uses: four significant digits.
 */
public final class NumberFormatting {
    private NumberFormatting() {
    }

    public static String formatCompact(double value) {
        return String.format(Locale.ROOT, "%.4g", value);
    }
}
