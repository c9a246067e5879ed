package unnamed;

import java.io.IOException;

/**
 * A load that failed: its error and how many attempts have failed so far, the first being 1.
 */
public final class FailureInfo {
    public final IOException exception;
    public final int attemptCount;

    public FailureInfo(IOException exception, int attemptCount) {
        this.exception = exception;
        this.attemptCount = attemptCount;
    }
}
