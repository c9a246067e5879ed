package unnamed;

/**
 * How a loader treats load errors (ExoPlayer's load-error handling policy): how long to wait
 * before retrying, how often to retry, which fallback to take; and it counts the sizes of the
 * finished loads handed to it; {@link SizeCalculator#recordSize} is where a size is reported.
 */
public interface SizeTracker {
    /** The delay before the next attempt, or C.TIME_UNSET (Long.MIN_VALUE + 1) for no retry. */
    long getRetryDelayMs(FailureInfo info);

    /** How many times a load of the given data type may be retried. */
    int getMaxRetries(int errorType);

    /** The fallback to take for the error, or null for none. */
    RetryDecision selectRetry(RetryState state, FailureInfo info);

    /** A load has ended after the given number of bytes. */
    void onSizeChanged(long size);
}
