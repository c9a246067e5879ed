package unnamed;

import android.content.Context;

/** The one set of constraint trackers of the application, made on first use. */
public final class ConstraintTrackers {
    private static ConstraintTrackers instance;

    private final BatteryChargingTracker batteryNotLowTracker;
    private final NetworkStateTracker networkStateTracker;

    private ConstraintTrackers(Context context, TaskScheduler taskExecutor) {
        Context appContext = context.getApplicationContext();
        batteryNotLowTracker = new BatteryChargingTracker(appContext, taskExecutor);
        networkStateTracker = new NetworkStateTracker(appContext, taskExecutor);
    }

    public static synchronized ConstraintTrackers getInstance(Context context, TaskScheduler taskExecutor) {
        if (instance == null) {
            instance = new ConstraintTrackers(context, taskExecutor);
        }
        return instance;
    }

    /** Tracks whether the battery is not low. */
    public BatteryChargingTracker getBatteryNotLowTracker() {
        return batteryNotLowTracker;
    }

    public NetworkStateTracker getNetworkStateTracker() {
        return networkStateTracker;
    }
}
