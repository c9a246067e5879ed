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
}
