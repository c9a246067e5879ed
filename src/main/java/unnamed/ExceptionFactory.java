package unnamed;

/**
 * Makes the {@link ParserException}s of the media readers.
 */
public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    /** The media could not be read as its container says (malformed media data). */
    public static ParserException create(String message, Throwable cause) {
        return new ParserException(message, cause, true, 1);
    }

    /** The container (RIFF, MP4, ...) is malformed. */
    public static ParserException createMalformed(String message) {
        return new ParserException(message, null, true);
    }
}
