package ru.lanrivo.personalcenter;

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
import unnamed.Router;

/** The sensor-connection-failed guide opens by its route and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ConnectSensorFailTest {
    @Test
    public void opensAndGoesBack() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/sensor/connect/fail").navigation(app);
        ConnectSensorFailActivity screen = Robolectric.buildActivity(ConnectSensorFailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        screen.binding.titleBar.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
