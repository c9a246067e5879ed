/*
 * Retry policy for load failures: getRetryDelayMs grows a delay linearly to a cap unless the
 * exception is one of the listed kinds, getMaxRetries resolves the configured or per-error-type
 * count, and selectRetry offers a decision only for the HTTP statuses in isFatalHttpError.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DefaultRetryPolicy implements SizeTracker {

    public static final int DEFAULT_MAX_RETRIES = 3; //最大的重试次数
    public static final int EXTENDED_MAX_RETRIES = 6;
    public static final long ONE_MINUTE_MS = 60 * 1000;
    @Deprecated
    public static final long LEGACY_ONE_MINUTE_MS = 60 * 1000;
    public static final long FIVE_MINUTES_MS = 5 * 60 * 1000;
	
	public static final int NO_LIMIT = -1;  

    public final int maxRetries; //用户自定义的重试次数
    public DefaultRetryPolicy() {
        this(NO_LIMIT);
    }

    /**
     * @param maxRetries   All errors will default to this count. If -1, we will use the
     *                     default  per error counts.
     */
    public DefaultRetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public long getRetryDelayMs(FailureInfo info) {
        // Parser, missing-file, rejected, loader and unrecoverable data-source exceptions get the
        // sentinel Long.MIN_VALUE + 1 instead of a delay.
        if (info.exception instanceof ParserException || info.exception instanceof FileNotFoundException||
                info.exception instanceof HttpSource.RejectedException || info.exception instanceof Loader.LoaderException || DataSourceErrors.isUnrecoverable(info.exception)) {
        	return -9223372036854775807L;
        }
        // One second for each prior attempt, capped at five: attempt 1 gives 0 ms, attempt 3 gives
        // 2000 ms, attempt 7 gives min(6000, 5000) = 5000 ms.
        return Math.min((info.attemptCount - 1) * 1000, 5000);
    }

	@Override
    public int getMaxRetries(int errorType) {
		int maxRetries = this.maxRetries;
        if (maxRetries != NO_LIMIT) {
            return maxRetries;
        }
        // Reached only with NO_LIMIT: error type 7 gets 6 retries and any other type 3. Any other
        // configured value, including 0, applies to every type.
        return errorType == 7 ? EXTENDED_MAX_RETRIES : DEFAULT_MAX_RETRIES;
    }

    @Nullable
    @Override
    public RetryDecision selectRetry(RetryState state, FailureInfo info) {
        if (isFatalHttpError(info.exception)) {
            // Type 1 with five minutes is tried first, then type 2 with one minute. When neither
            // is allowed, or the status is not listed, the result is null.
            if (state.isRetryAllowed(1)) {
                return new RetryDecision(1, DefaultRetryPolicy.FIVE_MINUTES_MS);
            }
            if (state.isRetryAllowed(2)) {
                return new RetryDecision(2, DefaultRetryPolicy.ONE_MINUTE_MS);
            }
        }
        return null;
    }

    @Override
    public void onSizeChanged(long size) {
        SizeCalculator.recordSize(this, size);
    }

    public boolean isFatalHttpError(IOException e) {
        if (!(e instanceof HttpSource.StatusCodeException)) return false;
        int statusCode = ((HttpSource.StatusCodeException) e).responseCode;
        return statusCode == 403
                || statusCode == 404
                || statusCode == 410
                || statusCode == 416
                || statusCode == 500
                || statusCode == 503;
    }
}
