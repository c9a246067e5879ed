package unnamed;

/**
 * The information of the cameras could not be read, so whether a camera matches a selector is
 * not known.
 */
public class FilterException extends Exception {
    public FilterException(String message, Throwable cause) {
        super(message, cause);
    }
}
