package unnamed;

/**
 * The app's analytics entry point (Analytics.tracker): events with their parameter keys and
 * values go out through AnalyticsTracker; sessionCount keeps how the user last logged in (1
 * password, 2 SMS code, 3 WeChat).
 */
public class Analytics {
    public static final Analytics tracker = new Analytics();

    private int sessionCount;

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    /** Sends event eventId with keys[i] = values[i]. */
    public void logEvent(int eventId, String[] keys, String[] values) {
        AnalyticsTracker.logEventWithMap(eventId, "event", keys, values);
    }
}
