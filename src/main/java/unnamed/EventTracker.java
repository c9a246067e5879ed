package unnamed;

import android.content.Context;

/**
 * The app's per-screen event reporter (one per process): an event of the given number is sent
 * through AnalyticsTracker. clearEvents sends a plain event, one that carries no parameters.
 */
public final class EventTracker {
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
}
