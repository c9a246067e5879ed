package cn.jpush.android.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.protocol.RecordResponse;
import ru.lanrivo.common.debug.DebugApplication;
import server.PushServerStandIn;

/** The SDK's push handling drops a push addressed to another app key, and shows one for its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"cn.jpush.android", "unnamed"})
public class MessageDispatcherTest {
    private static final String BODY = "{\"msg_id\":\"7\",\"n_only\":1,\"show_type\":4,"
            + "\"m_content\":{\"n_title\":\"Glucose low\",\"n_content\":\"3.4 mmol/L\"}}";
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
    public void pushForAnotherAppKeyIsDropped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JCollectionAuth.setAuth(app, true);
        JPushInterface.init(app);
        long deadline = System.currentTimeMillis() + 30000;
        while (JPushInterface.getRegistrationID(app).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        MessageDispatcher.handleResponse(app, record(app.getPackageName() + "\nother-app\n" + BODY));
        assertTrue(nm.getAllNotifications().isEmpty());

        MessageDispatcher.handleResponse(app, record(app.getPackageName() + "\nlanrivo-ecoapp\n" + BODY));
        assertEquals(1, nm.getAllNotifications().size());
    }

    private static RecordResponse record(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer body = ByteBuffer.allocate(1 + 8 + 2 + bytes.length);
        body.put((byte) 0).putLong(System.currentTimeMillis()).putShort((short) bytes.length).put(bytes);
        return new RecordResponse(3, 7L, 0L, body);
    }
}
