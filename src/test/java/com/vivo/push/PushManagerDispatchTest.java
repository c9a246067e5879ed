package com.vivo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.command.HeartbeatCommand2;
import com.vivo.push.command.UnvarnishedMessageCommand;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.PushMessageCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/** A delivered message goes through PushManager.dispatchMessage to the task TaskFactory picks for its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class PushManagerDispatchTest {
    private UnvarnishedMessage received;

    private final PushMessageCallback callback = new PushMessageCallback() {
        @Override
        public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
            received = message;
        }

        @Override
        public void onTransmissionMessageExpired(UnvarnishedMessage message) {
        }
    };

    @Test
    public void deliveredMessageReachesItsTask() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().initialize(app);
        UnvarnishedMessageCommand sent = new UnvarnishedMessageCommand();
        sent.message = new UnvarnishedMessage("{\"message\":\"sensor ready\"}");
        Intent intent = new Intent();
        sent.writeToIntent(intent);

        assertEquals(0, PushManager.getInstance().dispatchMessage(intent, callback));
        assertEquals("sensor ready", received.getMessage());
    }

    @Test
    public void commandWithoutTaskIsRefused() {
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        Intent intent = new Intent();
        new HeartbeatCommand2().writeToIntent(intent);

        assertThrows(IllegalStateException.class, () -> PushManager.getInstance().dispatchMessage(intent, callback));
    }
}
