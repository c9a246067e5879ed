package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.ConnectSensorFailActivity;
import ru.lanrivo.personalcenter.activity.FriendBsReminderRingSettingActivity;
import ru.lanrivo.personalcenter.activity.HealthRecordsActivity;
import unnamed.Router;

/** Screens without server work open by their routes: the sensor-connection-failed guide (its back button closes it) the friend reminder ring setting (with its type) and the health records form (a picked treatment shows). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class Psc2SimpleScreensTest {
    @Test
    public void opensAndGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/sensor/connect/fail").navigation(app);
        ConnectSensorFailActivity screen = Robolectric.buildActivity(ConnectSensorFailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        screen.binding.titleBar.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void friendRingSettingOpensWithItsType() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/friend/bs/reminder/ring/setting").withInt("type", 2).navigation(app);
        FriendBsReminderRingSettingActivity screen = Robolectric.buildActivity(FriendBsReminderRingSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(2, screen.reminderType);
    }

    @Test
    public void healthRecordShowsThePickedTreatment() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/health/record").navigation(app);
        HealthRecordsActivity screen = Robolectric.buildActivity(HealthRecordsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        screen.binding.bottomRow.performClick();
        screen.onValue(1);
        assertEquals(app.getString(R.string.personalcenter_treated), screen.binding.label3.getText().toString());
    }
}
