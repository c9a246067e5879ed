package unnamed;

import java.io.IOException;

/**
 * The failures of an HTTP data source.
 */
public interface HttpSource {
    /** The request was refused before it was sent: clear-text HTTP is not permitted. */
    class RejectedException extends IOException {
        public RejectedException(String message) {
            super(message);
        }
    }

    /** The server answered with a status outside 2xx. */
    class StatusCodeException extends IOException {
        public final int responseCode;

        public StatusCodeException(int responseCode, String message) {
            super(message);
            this.responseCode = responseCode;
        }
    }
}
