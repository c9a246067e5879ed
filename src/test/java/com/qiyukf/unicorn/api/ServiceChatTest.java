package com.qiyukf.unicorn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.nimlib.net.connection.ConnectionBuilder;
import com.qiyukf.nimlib.net.connection.channel.OperationFuture;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import server.ChatServerStandIn;
import unnamed.ServiceHelper;
import unnamed.StartupInitializer;

/**
 * The app configures the SDK at its start and opens customer service through ServiceHelper,
 * which opens the chat screen; a message typed there goes over the SDK's link
 * to the chat server stand-in, which stores it, and the list shows it as sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceChatTest {

    @Test
    public void typedMessageIsStoredAndShownAsSent() throws Exception {
        ChatServerStandIn server = new ChatServerStandIn(0);
        ActivityController<ServiceMessageActivity> controller = null;
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // The app's start configures the SDK (its options from ServiceHelper); the link
            // setting then points at this test's stand-in.
            StartupInitializer.getInstance().init(host);
            Unicorn2.getOptions().unicornAddress.linkAddress = "127.0.0.1:" + server.getPort();
            Unicorn.initSdk();

            ServiceHelper.getInstance().openServiceDefault(host, "help", "Customer service");
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(ServiceMessageActivity.class.getName(), opened.getComponent().getClassName());
            controller = Robolectric.buildActivity(ServiceMessageActivity.class, opened).setup();
            ServiceMessageActivity chat = controller.get();
            assertEquals("Customer service", ((TextView) chat.findViewById(R.id.ysf_title_bar)).getText().toString());

            ((EditText) chat.findViewById(R.id.ysf_message_input)).setText("My sensor stopped");
            long end = System.currentTimeMillis() + 10000;
            chat.findViewById(R.id.ysf_send_button).performClick();
            while (chat.getMessages().get(0).getStatus() == MsgStatusEnum.sending && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();

            ListView list = chat.findViewById(R.id.ysf_message_list);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(MsgStatusEnum.success, chat.getMessages().get(0).getStatus());
            List<ChatServerStandIn.StoredRequest> stored = server.getStored();
            assertEquals(1, stored.size());
            assertEquals("My sensor stopped", stored.get(0).fields.get(4));
            assertEquals(host.getString(ru.lanrivo.common.R.string.ysf_app_key), stored.get(0).fields.get(2));
        } finally {
            if (controller != null) {
                controller.destroy();
            }
            server.stop();
        }
    }

    /** A web page's button for one staff group (JsBridge) opens the chat in that group. */
    @Test
    public void serviceOpensInTheGroupThePageAsks() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceHelper.getInstance().openServiceWithGroup(host, "help", "Customer service", "484921890");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(484921890L, ((ConsultSource) opened.getSerializableExtra(ServiceMessageActivity.EXTRA_SOURCE)).groupId);
    }

    @Test
    public void linkShutDownAfterConnectingTakesNoMoreWork() throws Exception {
        ChatServerStandIn server = new ChatServerStandIn(0);
        try {
            // As the chat screen does: connect, then shut the link down when the screen closes.
            ConnectionBuilder link = new ConnectionBuilder().setTimeout(10000).setInitializer(connector -> { });
            OperationFuture connected = link.connect("127.0.0.1", server.getPort());
            long end = System.currentTimeMillis() + 10000;
            while (!connected.isDone() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(connected.isDone() && connected.isSuccess());

            link.shutdown();
            try {
                link.connect("127.0.0.1", server.getPort());
                fail("a shut-down link still takes work");
            } catch (RejectedExecutionException expected) {
            }
        } finally {
            server.stop();
        }
    }
}
