package cn.jpush.android.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushInterface;
import ru.lanrivo.common.debug.DebugApplication;

/** A vendor token the push server took is reported to the app's receiver as command 10000. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"cn.jpush.android", "unnamed"})
public class ThirdPushManagerTest {

    @Test
    public void uploadedVendorTokenReachesAppReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        ThirdPushManager.getInstance().reportMessage(app, 4, "vendor-token-4");

        Intent sent = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (JPushInterface.ACTION_COMMAND_RESULT.equals(intent.getAction())) {
                sent = intent;
            }
        }
        assertNotNull(sent);
        assertEquals("ru.lanrivo.common.jpush.CgmPushMessageReceiver", sent.getComponent().getClassName());
        CmdMessage message = (CmdMessage) sent.getSerializableExtra(JPushInterface.EXTRA_PUSH_MESSAGE);
        assertEquals(10000, message.cmd);
        assertEquals(0, message.errorCode);
        Bundle extra = message.extra;
        boolean hasType = false;
        boolean hasToken = false;
        for (String key : extra.keySet()) {
            hasType |= Integer.valueOf(4).equals(extra.get(key));
            hasToken |= "vendor-token-4".equals(extra.get(key));
        }
        assertTrue(hasType && hasToken);
    }
}
