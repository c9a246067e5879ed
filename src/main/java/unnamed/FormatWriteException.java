package unnamed;

/**
 * A workbook part that cannot be written as asked.
 */
public class FormatWriteException extends Exception {
    public FormatWriteException(String message) {
        super(message);
    }
}
