package ru.lanrivo.bsmonitoring.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/**
 * The glucose home's notification: posted under its id with the title and text handed in; a tap
 * opens the screen of its route, and a second post under the same id replaces the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class StartNotifyTest {
    @Test
    public void aNotificationUnderOneIdIsReplacedAndOpensItsScreen() {
        Context app = RuntimeEnvironment.getApplication();
        BsMonitoringEcoViewModel model = new BsMonitoringEcoViewModel(RuntimeEnvironment.getApplication());
        StartNotifyCoroutineKt.startNotify(7, model, "High", "12.5");
        StartNotifyCoroutineKt.startNotify(7, model, "Low", "3.1");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("Low", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertNotNull("the tap opens a screen", tap.getComponent());
    }
}
