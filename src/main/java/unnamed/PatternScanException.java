package unnamed;

/**
 * A text with variable references could not be read.
 */
public class PatternScanException extends Exception {

    public PatternScanException(String message) {
        super(message);
    }
}
