package com.qiyukf.nimlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qiyukf.nimlib.sdk.NimHandshakeType;
import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.ServerAddresses;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The SDK's options travel to its push process as JSON: the app key and the private server
 * addresses come back as they were set, and options without addresses stay without.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkOptionsConfigTest {

    @Test
    public void optionsSurviveTheTripAsJson() throws Exception {
        SDKOptions options = new SDKOptions();
        options.appKey = "app-key";
        options.serverConfig = new ServerAddresses();
        options.serverConfig.lbs = "http://127.0.0.1:18091/lbs";
        options.serverConfig.defaultLink = "127.0.0.1:18090";
        options.serverConfig.handshakeType = NimHandshakeType.V0;
        options.serverConfig.nosCdnEnable = false;
        options.serverConfig.nosDownloadSet = Collections.singleton("127.0.0.1:18092");

        SdkOptionsConfig back = SdkOptionsConfig.fromJson(SdkOptionsConfig.fromSdkOptions(options).toJson());

        assertEquals("app-key", back.appKey);
        assertEquals("http://127.0.0.1:18091/lbs", back.serverConfig.lbs);
        assertEquals("127.0.0.1:18090", back.serverConfig.defaultLink);
        assertEquals(NimHandshakeType.V0, back.serverConfig.handshakeType);
        assertEquals(false, back.serverConfig.nosCdnEnable);
        assertEquals(Collections.singleton("127.0.0.1:18092"), back.serverConfig.nosDownloadSet);

        options.serverConfig = null;
        assertNull(SdkOptionsConfig.fromJson(SdkOptionsConfig.fromSdkOptions(options).toJson()).serverConfig);
    }
}
