package unnamed;

/** Thrown when a string is not a valid deep link URL (see {@link DeepLinkUrl#parse(String)}). */
public class InvalidDeepLinkException extends Exception {
    public InvalidDeepLinkException(String message) {
        super(message);
    }
}
