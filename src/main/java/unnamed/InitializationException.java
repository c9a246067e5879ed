package unnamed;

/**
 * The camera library could not be set up.
 */
public class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
