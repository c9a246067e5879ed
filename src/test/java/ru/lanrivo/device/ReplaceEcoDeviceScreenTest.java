package ru.lanrivo.device;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import unnamed.Router;

/** /device/eco/replace_device: with no transmitter connected before, replacing only the sensor is refused and back just closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ReplaceEcoDeviceScreenTest {

    @Test
    public void withoutARecentTransmitterTheSensorOnlyReplaceIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/eco/replace_device").navigation(app);
        ReplaceEcoDeviceActivity screen = Robolectric.buildActivity(ReplaceEcoDeviceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.layout_left).performClick();
        assertEquals(screen.getString(R.string.common_not_find_recently_connected_transmitter), ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
