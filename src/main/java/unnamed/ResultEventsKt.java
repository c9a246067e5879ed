package unnamed;

/**
 * Default handling of a listener's report-time result (as DeviceEventsKt for device events): the
 * care home takes no action on it.
 */
public final class ResultEventsKt {
    public static void handleResult(ResultListener _this, String reportTime) {
    }
}
