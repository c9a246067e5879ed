package unnamed;

/**
 * An encoder could not encode what it was given.
 */
public class EncoderException extends Exception {

    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
