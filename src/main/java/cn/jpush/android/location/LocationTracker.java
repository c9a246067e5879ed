package cn.jpush.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.jpush.android.helper.Logger;

/**
 * Answers the server's location requests: while tracking is on (start, or a LocationSwitch with
 * status 1), a request (onResponse) is answered with the device's best known position through
 * LocationStore.sendLocation; the requested interval is kept for the next one.
 */
public class LocationTracker {
    private static final String TAG = "LocationTracker";

    private final Context context;
    private volatile boolean enabled;
    private volatile long intervalMs;

    public LocationTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        enabled = true;
    }

    public void stop() {
        enabled = false;
    }

    public void applySwitch(LocationSwitch locationSwitch) {
        if (locationSwitch != null) {
            enabled = locationSwitch.getStatus() == 1;
        }
    }

    public void onResponse(long intervalMs, int intervalU, LocationCallback callback) {
        this.intervalMs = intervalMs;
        if (!enabled) {
            Logger.d(TAG, "tracking off, request not answered");
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = LocationHelper.getBestLocation(context, lm, true);
        if (location != null) {
            String requestId = callback == null ? "" : String.valueOf(callback.rquestId);
            LocationStore.sendLocation(context, requestId, location.getLatitude(), location.getLongitude());
        }
    }

    public long getIntervalMs() {
        return intervalMs;
    }
}
