package unnamed;

import android.os.SystemClock;

/** The picture selector's guard against repeated taps: any second call within 800 ms is a fast double click. */
public final class ClickUtils {
    private static final long MIN_INTERVAL_MS = 800;
    private static long lastClickTime;

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
