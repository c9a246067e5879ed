package unnamed;

import java.io.IOException;

/**
 * Media that cannot be parsed: a malformed container or an unsupported format.
 */
public final class ParserException extends IOException {
    private static final long serialVersionUID = 4112254385617633640L;

    public final boolean contentIsMalformed;

    public ParserException(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
    }

    /** The content is malformed. */
    public static ParserException createMalformed(String message, Throwable cause) {
        return new ParserException(message, cause, true);
    }

    /** The content uses a feature that is not supported. */
    public static ParserException createUnsupported(String message) {
        return new ParserException(message, null, false);
    }
}
