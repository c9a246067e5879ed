package unnamed;

import java.util.Locale;

/**
 * The formula function names of one locale; LoggerConfig keeps one per locale.
 */
public final class FunctionNames {
    public final Locale locale;

    public FunctionNames(Locale locale) {
        this.locale = locale;
    }

    /**
     * The code registered under name; null when none is. No name table for the locale is in the
     * sources, so a code's name is its own text.
     */
    public StringCode findByName(String name) {
        for (StringCode code : StringCode.values()) {
            if (code.getText().equals(name)) {
                return code;
            }
        }
        return null;
    }

    /** The name of code in this locale: its own text (see findByName). */
    public String nameOf(StringCode code) {
        return code.getText();
    }
}
