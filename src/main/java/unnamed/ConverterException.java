package unnamed;

/**
 * A JSON value that could not be read or converted.
 */
public class ConverterException extends RuntimeException {
    public ConverterException(String message) {
        super(message);
    }

    public ConverterException(String message, Throwable cause) {
        super(message, cause);
    }
}
