package com.vivo.push.restructure.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/** The client's state report goes to the phone's vivo push service as an extras command; a report without a type is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class StateReporterTest {
    @After
    public void clearSettings() {
        System.clearProperty("vivo.push.package");
    }

    @Test
    public void reportReachesPushService() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("vivo.push.package", "com.vivo.pushservice");
        PushManager.getInstance().initialize(app);
        StateReporterImpl reporter = new StateReporterImpl(() -> "token-1");

        reporter.report(0, "ignored");
        assertNull(shadowOf(app).getNextStartedService());

        reporter.report(5, "sensor connected");
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("com.vivo.pushservice", sent.getPackage());
        assertEquals(2012, PushCommand.typeOf(sent));
    }
}
