package com.youzan.androidsdkx5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.youzan.androidsdk.InitConfig;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.YzLoginCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.youzan.ShopServer;

/** The shop screen's browser, set up as YouzanSdkInitializer does, shows the page the shop serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopPageTest {

    @Test
    public void shopPageLoadsFromTheShopAfterLogin() throws Exception {
        try (ShopServer shop = new ShopServer()) {
            shop.addGoods("CGM sensor", "99.00");
            System.setProperty("youzan.shop.url", shop.url());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            YouzanSDK.init(activity.getApplicationContext(), InitConfig.builder()
                    .clientId("client").appkey("appkey").adapter(new YouZanSDKX5Adapter()).build());

            final YouzanToken[] token = new YouzanToken[1];
            final CountDownLatch login = new CountDownLatch(1);
            YouzanSDK.yzlogin("79990001122", "", "", "Anna", "", new YzLoginCallback() {
                public void onSuccess(YouzanToken t) { token[0] = t; login.countDown(); }
                public void onFail(String message) { login.countDown(); }
            });
            assertTrue(login.await(10, TimeUnit.SECONDS));
            YouzanSDK.sync(activity, token[0]);

            YouzanBrowser browser = new YouzanBrowser(activity);
            String url = shop.url() + "/wscshop/showcase/homepage";
            browser.loadUrl(url);
            ShadowWebView web = shadowOf(browser.getView());
            long end = System.currentTimeMillis() + 10000;
            while (web.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(url, web.getLastLoadDataWithBaseURL().baseUrl);
            assertTrue(web.getLastLoadDataWithBaseURL().data.contains("CGM sensor 99.00"));
            assertTrue(shop.requests().contains("GET /wscshop/showcase/homepage"));
        }
    }

    @Test
    public void loginTheShopRefusesEndsInOnFailWithItsMessage() throws Exception {
        try (ShopServer shop = new ShopServer()) {
            System.setProperty("youzan.shop.url", shop.url());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            YouzanSDK.init(activity.getApplicationContext(), InitConfig.builder()
                    .clientId("client").appkey("appkey").adapter(new YouZanSDKX5Adapter()).build());
            final String[] failed = new String[1];
            final CountDownLatch done = new CountDownLatch(1);
            YouzanSDK.yzlogin("", "", "", "", "", new YzLoginCallback() {
                public void onSuccess(YouzanToken t) { done.countDown(); }
                public void onFail(String message) { failed[0] = message; done.countDown(); }
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("open_user_id is missing", failed[0]);
        }
    }
}
