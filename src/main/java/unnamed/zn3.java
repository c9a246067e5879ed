package unnamed;

import java.util.Locale;

/**
 * The formula function names of one locale; LoggerConfig keeps one per locale.
 */
public final class zn3 {
    public final Locale locale;

    public zn3(Locale locale) {
        this.locale = locale;
    }
}
