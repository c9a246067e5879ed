package unnamed;

/**
 * A workbook file that cannot be read: empty, not a compound document, or without the stream asked
 * for.
 */
public class ParseException2 extends Exception {
    public static final String EMPTY_INPUT = "The input file was empty";
    public static final String NOT_COMPOUND_FILE = "Unable to recognize the compound document format";
    public static final String STREAM_NOT_FOUND = "Stream not found in the compound document";
    public static final String CORRUPT_FILE = "The compound document is damaged";

    public ParseException2(String message) {
        super(message);
    }
}
