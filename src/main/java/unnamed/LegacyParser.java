/*
 * Deprecated DefaultParser subclass whose constructors forward their arguments unchanged; the
 * string-only constructor adds ParserOptions.defaults().
 */
package unnamed;

@Deprecated
public class LegacyParser extends DefaultParser {
    public LegacyParser(String aCharArray) {
        this(aCharArray, ParserOptions.defaults());
    }

    public LegacyParser(String aCharArray, ParserOptions options) {
        super(aCharArray, options);
    }

    public LegacyParser(String aCharArray, ParserOptions options, int minChainTokenChars) {
        super(aCharArray, options, minChainTokenChars);
    }

    public LegacyParser(char[] aCharArray, int offset, ParserOptions options, int length) {
        super(aCharArray, offset, options, length);
    }
}
