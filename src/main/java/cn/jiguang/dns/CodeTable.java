package cn.jiguang.dns;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Names for the numeric codes of a DNS field (a description of the field, codes 0 to maximum).
 * The case rule says how names are kept: 1 as given, 2 upper case, 3 lower case. A code with no
 * name reads as its number when numbers are allowed.
 */
public class CodeTable {
    public static final int CASE_SENSITIVE = 1;
    public static final int CASE_UPPER = 2;
    public static final int CASE_LOWER = 3;

    private final String description;
    private final int wordCase;
    private final Map<Integer, String> texts = new HashMap<>();
    private int maximum = Integer.MAX_VALUE;
    private boolean numericAllowed;

    public CodeTable(String description, int wordCase) {
        this.description = description;
        this.wordCase = wordCase;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setNumericAllowed(boolean numericAllowed) {
        this.numericAllowed = numericAllowed;
    }

    public void add(int code, String text) {
        check(code);
        if (wordCase == CASE_UPPER) {
            text = text.toUpperCase(Locale.ROOT);
        } else if (wordCase == CASE_LOWER) {
            text = text.toLowerCase(Locale.ROOT);
        }
        texts.put(code, text);
    }

    /** The code's name; a code out of range is refused (IllegalArgumentException). */
    public String getText(int code) {
        check(code);
        String text = texts.get(code);
        if (text == null && numericAllowed) {
            text = Integer.toString(code);
        }
        return text;
    }

    private void check(int code) {
        if (code < 0 || code > maximum) {
            throw new IllegalArgumentException(description + " " + code + " is out of range");
        }
    }
}
