package com.vivo.push.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.command.HeartbeatCommand2;
import com.vivo.push.command.UnvarnishedMessageCommand;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.PushMessageCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/** A pass-through message that the vivo push service delivers in an intent reaches the app's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class TransmissionMessageTaskTest {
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

    @After
    public void clearSettings() {
        System.clearProperty("vivo.push.sign.check");
    }

    private TransmissionMessageTask deliver(String json) {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().initialize(app);
        UnvarnishedMessageCommand sent = new UnvarnishedMessageCommand();
        sent.message = new UnvarnishedMessage(json);
        Intent intent = new Intent();
        sent.writeToIntent(intent);
        assertEquals(3, PushCommand.typeOf(intent));
        UnvarnishedMessageCommand command = new UnvarnishedMessageCommand();
        command.readFromIntent(intent);
        TransmissionMessageTask task = new TransmissionMessageTask(command);
        task.context = app;
        task.setCallback(callback);
        task.run();
        return task;
    }

    @Test
    public void messageReachesCallback() {
        TransmissionMessageTask task = deliver("{\"message\":\"glucose 3.4\"}");
        assertEquals(0, task.getPendingCode());
        assertEquals("glucose 3.4", received.getMessage());
    }

    @Test
    public void unsignedMessageIsDroppedWhenSignaturesAreChecked() {
        System.setProperty("vivo.push.sign.check", "true");
        TransmissionMessageTask task = deliver("{\"message\":\"glucose 3.4\"}");
        assertEquals(1021, task.getPendingCode());
        assertNull(received);
    }

    @Test
    public void deliveredMessageReachesItsTaskThroughDispatch() {
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        UnvarnishedMessageCommand sent = new UnvarnishedMessageCommand();
        sent.message = new UnvarnishedMessage("{\"message\":\"sensor ready\"}");
        Intent intent = new Intent();
        sent.writeToIntent(intent);

        assertEquals(0, PushManager.getInstance().dispatchMessage(intent, callback));
        assertEquals("sensor ready", received.getMessage());
    }

    @Test
    public void commandWithoutTaskIsRefusedByDispatch() {
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        Intent intent = new Intent();
        new HeartbeatCommand2().writeToIntent(intent);

        assertThrows(IllegalStateException.class, () -> PushManager.getInstance().dispatchMessage(intent, callback));
    }
}
