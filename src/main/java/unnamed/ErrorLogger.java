/*
 * Logging contract extending Triggerable: error calls with an optional exception, code and
 * context, plus event, deferred-event and metric logging.
 */
package unnamed;

public interface ErrorLogger extends Triggerable {

	void errorWithDetails(String message, Exception exception, int code, SinkEvent context);

	void error(String message);

	void logEvent(SensorPanel packet);

	void logMetric(BaseModelHolder packet);

	void logDeferredEvent(SensorPanel packet);

	void errorWithCode(String message, Exception exception, int code);

}
