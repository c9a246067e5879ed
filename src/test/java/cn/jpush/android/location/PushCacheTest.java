package cn.jpush.android.location;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.report2.PushMessage;

/** A geofenced message is kept when its place is valid, e.g. Beijing at longitude 116.4. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushCacheTest {

    @Test
    public void messageEastOf90DegreesIsKept() {
        PushCache cache = PushCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication());
        PushMessage message = new PushMessage();
        message.title = "geo-1";
        message.sendTime = System.currentTimeMillis();
        message.delay = System.currentTimeMillis() / 1000 + 3600;
        message.latitude = 39.9;
        message.longitude = 116.4;
        cache.addItem(message);
        assertTrue(cache.getAll().containsKey("geo-1"));
    }
}
