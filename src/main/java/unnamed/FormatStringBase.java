package unnamed;

/**
 * A number format of the spreadsheet held by its format string: the string, its index in the
 * format table (0 until setCapacity gives it one) and whether it has one. It is never a built-in
 * format. Written from its callers (NameNormalizer, DecimalNumberFormat).
 */
public class FormatStringBase implements Describable2 {
    public String formatString;
    public int index;
    public boolean initialized;

    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }

    public String getFormatString() {
        return formatString;
    }

    /** Replaces every occurrence of search in input with replacement. */
    public final String replace(String input, String search, String replacement) {
        String result = input;
        int pos = result.indexOf(search);
        while (pos != -1) {
            result = result.substring(0, pos) + replacement + result.substring(pos + search.length());
            pos = result.indexOf(search, pos + replacement.length());
        }
        return result;
    }

    @Override
    public int getId() {
        return index;
    }

    @Override
    public boolean isEnabled() {
        return initialized;
    }

    @Override
    public void setCapacity(int index) {
        this.index = index;
        this.initialized = true;
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
