package unnamed;

/**
 * The app's analytics entry point (Analytics.tracker): events with their parameter keys and
 * values, and how the user logged in last, go to AnalyticsTracker.
 */
public class Analytics {
    public static final Analytics tracker = new Analytics();

    public int getSessionCount() {
        return AnalyticsTracker.INSTANCE.getSessionCount();
    }

    public void setSessionCount(int sessionCount) {
        AnalyticsTracker.INSTANCE.setSessionCount(sessionCount);
    }

    /** Sends event eventId with keys[i] = values[i]. */
    public void logEvent(int eventId, String[] keys, String[] values) {
        AnalyticsTracker.logEventWithMap(eventId, "event", keys, values);
    }
}
