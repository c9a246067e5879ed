package cn.jpush.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import com.tencent.mmkv.MMKV;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.helper.PushConnection;
import cn.jpush.android.service.JNotifyActivity;
import ru.lanrivo.common.debug.DebugApplication;
import server.PushServerStandIn;
import unnamed.AppState;

/**
 * The push job: the app starts the SDK and binds its alias (the result reaches the app), and a
 * notification the push server sends to that alias is received, shown, and opened: the open
 * reaches the app's CgmPushMessageReceiver, which opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
// Its own package list gives it its own sandbox: the SDK's statics that other push tests set
// (connection, registration, context) would otherwise belong to their server and app.
@Config(application = DebugApplication.class, instrumentedPackages = {"cn.jpush.android", "unnamed", "ru.lanrivo.common.jpush"})
public class PushDeliveryTest {
    private PushServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = PushServerStandIn.start(0);
        System.setProperty("jpush.server", server.url());
        System.setProperty("jpush.poll.ms", "3600000");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("jpush.server");
        System.clearProperty("jpush.poll.ms");
    }

    @Test
    public void notificationSentToAliasIsShownAndOpened() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JCollectionAuth.setAuth(app, true);
        JPushInterface.init(app);
        waitFor(() -> !JPushInterface.getRegistrationID(app).isEmpty());
        String regId = JPushInterface.getRegistrationID(app);

        shadowOf(Looper.getMainLooper()).idle();
        JPushInterface.setAlias(app, 10011, "u10086");
        waitFor(() -> "u10086".equals(server.device(regId).alias));
        // The server's reply reaches the app's receiver, which keeps the alias. The server binds
        // the alias before it queues the reply, so fetch until the reply has come.
        waitFor(() -> PushConnection.get(app).poll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u10086", AppState.getPushAlias());

        long msgId = server.pushNotification("lanrivo-ecoapp", "u10086", "Glucose low",
                "3.4 mmol/L", new JSONObject().put("page", "/bsmonitoring/home"));
        assertNotEquals(-1, msgId);
        assertEquals(1, PushConnection.get(app).poll());

        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        List<Notification> shown = nm.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Glucose low", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        waitFor(() -> server.acks().contains(msgId));

        shown.get(0).contentIntent.send();
        Intent opened = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(JNotifyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(msgId), opened.getStringExtra(JNotifyActivity.EXTRA_MSG_ID));
        // The SDK hands the open to the app's CgmPushMessageReceiver, which keeps the extras for
        // the screen it routes to.
        Robolectric.buildActivity(JNotifyActivity.class, opened).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"page\":\"\\/bsmonitoring\\/home\"}",
                MMKV.defaultMMKV().decodeString("app_state_push_extras", ""));
        // Logged out, the receiver routes the open to the launch screen.
        Intent screen = shadowOf((Application) app).getNextStartedActivity();
        assertEquals("ru.lanrivo.launcher.LauncherActivity", screen.getComponent().getClassName());
        // A state report with a detail text (a failed resource) carries the detail to the server.
        NotificationReporter.reportState(String.valueOf(msgId), 1020L, "img/a.png", app);
        List<JSONObject> reports = server.reports();
        assertEquals("img/a.png", reports.get(reports.size() - 1).optString("data"));
    }

    /** Waits until the condition holds, at most 30 s (a loaded full run can be slow). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        boolean met = condition.getAsBoolean();
        while (!met && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
