/*
 * A checked exception with the four standard constructors and no state of its own.
 */
package unnamed;

public class DecodeException extends Exception {
    private static final long serialVersionUID = 1;

    public DecodeException() {
    }

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
