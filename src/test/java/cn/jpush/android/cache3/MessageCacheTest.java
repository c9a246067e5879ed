package cn.jpush.android.cache3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.cache2.PushMessage;
import ru.lanrivo.common.debug.DebugApplication;

/** The SDK's in-app message cache keeps its newest messages in its file across a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"cn.jpush.android", "unnamed"})
public class MessageCacheTest {

    @Test
    public void newestMessageSurvivesRestartWhenCapShrinks() {
        Context app = RuntimeEnvironment.getApplication();
        MessageCache cache = MessageCache.getInstance();
        cache.init(app);
        cache.add(message("mc-1", 20, 1000L, 3));
        cache.add(message("mc-2", 20, 2000L, 3));
        cache.add(message("mc-3", 20, 3000L, 3));
        // A message of the other list lowers the cap to 1; removing one message rewrites the first
        // list's file under that cap.
        cache.add(message("mc-h", 40, 4000L, 1));
        cache.removeByKey("mc-1");

        cache.init(app);
        assertNotNull(cache.findByKey("mc-3"));
    }

    @Test
    public void emojiInTitleSurvivesRestart() {
        Context app = RuntimeEnvironment.getApplication();
        MessageCache cache = MessageCache.getInstance();
        cache.init(app);
        long expire = System.currentTimeMillis() + 3600000L;
        PushMessage message = PushMessage.fromJson("{\"msg_id\":\"mc-e\",\"m_content\":{\"ad_t\":20,\"delivery_type\":2,\"expire_time\":"
                + expire + ",\"n_title\":\"Low \uD83C\uDF6C\"}}", "ru.lanrivo.ecoapp", "lanrivo-ecoapp", 1000L);
        cache.add(message);

        cache.init(app);
        assertEquals("Low \uD83C\uDF6C", cache.findByKey("mc-e").notificationTitle);
    }

    private static PushMessage message(String id, int type, long showTime, int retryCount) {
        long expire = System.currentTimeMillis() + 3600000L;
        PushMessage message = PushMessage.fromJson("{\"msg_id\":\"" + id + "\",\"m_content\":{\"ad_t\":" + type
                + ",\"delivery_type\":2,\"expire_time\":" + expire + "}}", "ru.lanrivo.ecoapp", "lanrivo-ecoapp", showTime);
        message.showTime = showTime;
        message.retryCount = retryCount;
        return message;
    }
}
