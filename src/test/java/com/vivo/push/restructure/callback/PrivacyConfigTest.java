package com.vivo.push.restructure.callback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.push.PushConfig;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.DeviceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/** The user's privacy choice given to the vivo push hub is kept in the client's store and stops the look-up of push services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class PrivacyConfigTest {
    @Test
    public void declinedPrivacyIsKeptAndStopsTheServiceLookup() {
        Application app = RuntimeEnvironment.getApplication();
        PushComponents.getInstance().init(app);
        PushComponents.getInstance().getSettingsStore().setPushConfig(
                new PushConfig.Builder().agreePrivacyStatement(false).openMultiUserMode(true).build());

        PushConfig kept = new PushRegistryImpl(new DeviceContext(app)).getPushConfig();
        assertFalse(kept.isAgreePrivacyStatement());
        assertTrue(kept.isOpenMultiUser());
        assertNull(PushComponents.getInstance().getMessageSource().getServicePackages(app));
    }
}
