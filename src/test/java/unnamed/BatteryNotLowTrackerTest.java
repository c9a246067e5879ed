package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Work that needs a battery that is not low waits while it is low, and goes once it is okay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BatteryNotLowTrackerTest {
    @Test
    public void holdsBackBatteryWorkWhileBatteryIsLow() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", 3).putExtra("level", 10).putExtra("scale", 100));
        TaskScheduler executor = new DualThreadTaskExecutor(Runnable::run);
        BatteryNotLowTracker controller = new BatteryNotLowTracker(context, executor);
        WorkSpec needsBattery = new WorkSpec("battery");
        needsBattery.constraints.setRequiresBatteryNotLow(true);
        WorkSpec plain = new WorkSpec("plain");

        controller.replace(List.of(needsBattery, plain));
        assertTrue(controller.isWorkSpecConstrained("battery"));
        assertFalse(controller.isWorkSpecConstrained("plain"));

        BatteryChargingTracker tracker = ConstraintTrackers.getInstance(context, executor).getBatteryNotLowTracker();
        context.sendBroadcast(new Intent(tracker.getIntentFilter().getAction(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.isWorkSpecConstrained("battery"));
    }
}
