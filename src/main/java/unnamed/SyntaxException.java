package unnamed;

/**
 * TokenParser met a token where another was expected.
 */
public class SyntaxException extends PatternScanException {

    public SyntaxException(String message) {
        super(message);
    }
}
