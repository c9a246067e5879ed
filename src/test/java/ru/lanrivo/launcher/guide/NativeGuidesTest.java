package ru.lanrivo.launcher.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import unnamed.Router;

/**
 * The sensor and ECO connection guides, whose own methods are native (so their screens can't lay
 * out here): their routes lead to them, and the ECO guide's routed extras reach its fields through
 * its injector.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed", "ru.lanrivo.launcher.guide"})
public class NativeGuidesTest {

    @Test
    public void routesLeadToTheGuidesAndExtrasReachTheEcoGuide() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/launch/bind/sensor/guide").navigation(host);
        assertEquals(BindSensorGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("LT12345678");
        Router.getInstance().build("/launch/eco/connect/guide").withParcelable("device", device)
                .withBoolean("showHistoryPop", true).navigation(host);
        Intent eco = shadowOf(app).getNextStartedActivity();
        assertEquals(EcoConnectGuideActivity.class.getName(), eco.getComponent().getClassName());
        EcoConnectGuideActivity guide = Robolectric.buildActivity(EcoConnectGuideActivity.class, eco).get();
        Router.getInstance().inject(guide);
        assertEquals("LT12345678", guide.device.getDeviceName());
        assertTrue(guide.showHistoryPop);
    }
}
