package com.huawei.hms.framework.network.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.huawei.hms.framework.network.grs.cache.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GrsClientTest {

    @Test
    public void lookupAnswersFromTheStoredGrsAnswerWhenNoServerAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        GrsBaseInfo info = new GrsBaseInfo();
        info.setSerCountry("DE");
        // The answer a GRS server gave earlier, as the cache manager stores it under the lookup's key.
        new PreferenceStore(context, GrsClient.SECONDARY_STORE).putString(info.getGrsParasKey(true, true, context),
                "{\"com.example.update\":{\"ROOT\":\"https://update.grs.test/update\"}}");

        GrsClient client = new GrsClient(context, info);

        assertEquals("https://update.grs.test/update", client.synGetGrsUrl("com.example.update", "ROOT"));
        assertNull(client.synGetGrsUrl("com.example.other", "ROOT"));
    }
}
