package unnamed;

/**
 * Makes the {@link ParserException}s of the media readers.
 */
public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    /** The container (RIFF, MP4, ...) is malformed. */
    public static ParserException createMalformed(String message) {
        return new ParserException(message, null, true);
    }
}
