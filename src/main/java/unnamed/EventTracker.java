package unnamed;

import android.content.Context;

/**
 * The app's per-screen event reporter (one per process): an event of the given number is sent
 * through AnalyticsTracker. clearEvents sends a plain event, one that carries no parameters.
 */
public final class EventTracker {
    /**
     * The event keys and values of the pages a push opens (row: page, [0] key, [1] value). The
     * values are the app's string table's and did not come with the sources: the rows are empty.
     */
    public static final String[][] keyTable = new String[128][2];

    private static volatile EventTracker instance;
    private final Context context;

    private EventTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker(context);
                }
            }
        }
        return instance;
    }

    /** Sends event eventId with no parameters. */
    public void clearEvents(int eventId) {
        AnalyticsTracker.logEventWithMap(eventId, "event", new String[0], new String[0]);
    }

    /** Sends event eventId with the code of the value chosen (e.g. on/off). */
    public void logEvent(int eventId, int valueCode) {
        AnalyticsTracker.logEventWithMap(eventId, "event", new String[]{"value"}, new String[]{String.valueOf(valueCode)});
    }

    /** Sends event eventId with the code of the value chosen and the value's text. */
    public void reportEvent(int eventId, int valueCode, String text) {
        AnalyticsTracker.logEventWithMap(eventId, "event", new String[]{"value", "text"}, new String[]{String.valueOf(valueCode), text});
    }

    /** Sends event eventId with the value's text alone (the relatives' alarm settings). */
    public void recordEvent(int eventId, String text) {
        AnalyticsTracker.logEventWithMap(eventId, "event", new String[]{"text"}, new String[]{text});
    }

    /** logEvent under the name the relatives' alarm settings use. */
    public void reportEvents(int eventId, int valueCode) {
        logEvent(eventId, valueCode);
    }

    /** Reports a throwable that was caught and not shown to the user (written to the log). */
    public void reportThrowable(Throwable throwable) {
        android.util.Log.e("EventTracker", "caught", throwable);
    }
}
