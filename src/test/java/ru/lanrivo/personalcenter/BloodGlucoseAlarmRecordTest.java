package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.personalcenter.activity.BloodGlucoseAlarmRecordActivity;
import unnamed.AlarmRecordFragment;
import unnamed.AppState;
import unnamed.Router;

/** The glucose alarm records (/personal/center/alarm/events): the low tab lists the readings under the low limit, the high tab those over the high limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class BloodGlucoseAlarmRecordTest {
    private static void store(long time, float value) {
        BloodGlucoseEntity e = new BloodGlucoseEntity();
        e.setUserId(AppState.getUserId());
        e.setDeviceName("TX-AL");
        e.setProcessedTimeMill(time);
        e.setGlucoseValue(value);
        e.setAlarmStatus(1);
        AppDatabase.getInstance().bloodGlucoseDao().insert(e);
    }

    private static AlarmRecordFragment shown(BloodGlucoseAlarmRecordActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlarmRecordFragment && f.isVisible()) return (AlarmRecordFragment) f;
        }
        return null;
    }

    @Test
    public void eachTabListsItsAlarms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("TX-AL");
        DeviceManager.getInstance().updateDevice(device);
        long noon = System.currentTimeMillis() - 86400000L;
        store(noon, 3.1f);
        store(noon + 300000L, 6.0f);
        store(noon + 600000L, 13.5f);

        Router.getInstance().build("/personal/center/alarm/events").navigation(app);
        BloodGlucoseAlarmRecordActivity screen = Robolectric.buildActivity(BloodGlucoseAlarmRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // The low alarms: the day's heading, then the one low reading.
        LoggedInUser.waitFor(() -> shown(screen) != null && shown(screen).rows.size() == 2);
        assertEquals(3.1f, shown(screen).rows.get(1).reading.getGlucoseValue(), 0.01f);

        screen.binding.tabLayout.getTabAt(1).select();
        LoggedInUser.waitFor(() -> shown(screen) != null && shown(screen).rows.size() == 2
                && shown(screen).rows.get(1).reading.getGlucoseValue() > 11.1f);
    }
}
