package com.vivo.push.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.vivo.push.TaskExecutor;
import com.vivo.push.cache.ClientConfigManagerImpl;
import com.vivo.push.command.ClientStateCommand;
import com.vivo.push.command.UnvarnishedMessageCommand;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.PushMessageCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.lanrivo.common.debug.DebugApplication;

/** The push service turning the client's push off: later pass-through messages are dropped (1020). */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class ClientCommandTaskTest {
    private UnvarnishedMessage received;

    @After
    public void pushOn() {
        ClientConfigManagerImpl.getInstance(RuntimeEnvironment.getApplication()).setEnablePush(true);
    }

    @Test
    public void pushOffDropsMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClientCommandTask off = new ClientCommandTask(new ClientStateCommand());
        off.context = app;
        off.run();
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        assertFalse(ClientConfigManagerImpl.getInstance(app).isEnablePush());

        UnvarnishedMessageCommand command = new UnvarnishedMessageCommand();
        command.message = new UnvarnishedMessage("{\"message\":\"glucose 3.4\"}");
        TransmissionMessageTask task = new TransmissionMessageTask(command);
        task.context = app;
        task.setCallback(new PushMessageCallback() {
            @Override
            public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
                received = message;
            }

            @Override
            public void onTransmissionMessageExpired(UnvarnishedMessage message) {
            }
        });
        task.run();
        assertEquals(1020, task.getPendingCode());
        assertEquals(null, received);
    }
}
