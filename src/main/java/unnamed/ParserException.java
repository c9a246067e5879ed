package unnamed;

import java.io.IOException;

/**
 * Media that cannot be parsed: a malformed container or an unsupported format.
 */
public class ParserException extends IOException {
    private static final long serialVersionUID = 4112254385617633640L;

    public final boolean contentIsMalformed;

    /** What was being read: 0 unknown, 1 media, 2 media initialization, 3 drm, 4 manifest. */
    public final int dataType;

    public ParserException(String message, Throwable cause, boolean contentIsMalformed) {
        this(message, cause, contentIsMalformed, 0);
    }

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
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
