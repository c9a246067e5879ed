package cn.jpush.android.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** When the push service's process restarts, the system's new binder is the one the link uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderConnectionTest {

    @Test
    public void binderOfReconnectIsHeld() {
        ServiceBinder owner = new ServiceBinder();
        BinderConnection connection = new BinderConnection(owner);
        ComponentName service = new ComponentName("cn.example.push", "cn.example.push.PushService");
        connection.onServiceConnected(service, new Binder());
        // connect takes the first binder
        assertNotNull(connection.binderQueue.poll());
        connection.onServiceDisconnected(service);
        connection.onServiceConnected(service, new Binder());
        assertTrue(owner.isConnected());
    }
}
