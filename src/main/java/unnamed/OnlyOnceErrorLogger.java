package unnamed;

/**
 * The appenders' default error handler (log4j's OnlyOnceErrorHandler): it reports the first error
 * to the library's internal log and drops every later one, so a broken appender does not flood it.
 */
public class OnlyOnceErrorLogger implements ErrorLogger {
    public boolean firstTime = true;

    @Override
    public void trigger() {
    }

    @Override
    public void errorWithDetails(String message, Exception exception, int code, SinkEvent context) {
        errorWithCode(message, exception, code);
    }

    @Override
    public void errorWithCode(String message, Exception exception, int code) {
        if (exception instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        if (firstTime) {
            DebugLog.errorThrowable(message, exception);
            firstTime = false;
        }
    }

    @Override
    public void error(String message) {
        if (firstTime) {
            DebugLog.error(message);
            firstTime = false;
        }
    }

    @Override
    public void logEvent(SensorPanel appender) {
    }

    @Override
    public void logMetric(BaseModelHolder logger) {
    }

    @Override
    public void logDeferredEvent(SensorPanel appender) {
    }
}
