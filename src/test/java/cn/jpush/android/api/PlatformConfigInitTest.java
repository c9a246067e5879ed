package cn.jpush.android.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.data.PushPlatformConfig;
import cn.jpush.android.helper.JCoreHelper;
import ru.lanrivo.common.debug.DebugApplication;

/**
 * An app key given in code (init with a PushPlatformConfig) replaces the manifest's for the SDK.
 * Own sandbox (config): init pins the SDK's statics to this test's application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"cn.jpush.android"})
public class PlatformConfigInitTest {

    @After
    public void clearKey() {
        JConstants.APP_KEY = null;
    }

    @Test
    public void configuredAppKeyReplacesManifestKey() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("lanrivo-ecoapp", JCoreHelper.getAppKey(app));
        PushPlatformConfig config = new PushPlatformConfig();
        config.setjAppKey("0123456789abcdef01234567");
        JPushInterface.init(app, config);
        assertEquals("0123456789abcdef01234567", JCoreHelper.getAppKey(app));
    }
}
