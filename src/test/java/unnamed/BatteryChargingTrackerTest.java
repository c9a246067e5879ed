package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BatteryChargingTrackerTest {
    @Test
    public void startsFromStickyBatteryStateThenFollowsBroadcasts() {
        Context context = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", 3).putExtra("level", 10).putExtra("scale", 100);
        context.sendStickyBroadcast(battery);

        BatteryChargingTracker tracker = new BatteryChargingTracker(context, new DualThreadTaskExecutor(Runnable::run));
        List<Boolean> seen = new ArrayList<>();
        ConstraintTracker.Listener<Boolean> listener = seen::add;
        tracker.addListener(listener);
        context.sendBroadcast(new Intent(tracker.getIntentFilter().getAction(0)));
        shadowOf(Looper.getMainLooper()).idle();
        tracker.removeListener(listener);

        // 10 % is low, so the sticky state is false; the first filtered action sets true.
        assertEquals(List.of(false, true), seen);
    }
}
