package unnamed;

/**
 * Settings of a {@link DefaultParser}; one shared default set.
 */
public class ParserOptions {
    private static final ParserOptions DEFAULTS = new ParserOptions();

    public static ParserOptions defaults() {
        return DEFAULTS;
    }
}
