package ru.lanrivo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import ru.lanrivo.common.debug.DebugApplication;
import server.youzan.ShopServer;
import unnamed.YouzanSdkInitializer;
import unnamed.DateUtils2;
import unnamed.Router;

/**
 * The web page screen opens by its route on a page served here and hands the page the app token;
 * the shop screen shows the page the shop serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class WebScreensTest {

    private Intent open(String route, String url) {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build(route).withString("url", url).navigation(app);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webPageOpensByRouteAndGetsTheAppToken() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("<html><title>Rights</title></html>"));
            server.start();
            String url = server.url("/h5/rights").toString();
            DateUtils2.setToken("token-42");

            Intent intent = open("/web/main", url);
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            ShadowWebView page = shadowOf(web.binding.webView);
            assertEquals(url, web.url);
            assertEquals(url, page.getLastLoadedUrl());

            // the page asks for the app token through the JS bridge
            web.jsBridge.getAppToken();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.getLastLoadedUrl().contains("token-42"));
        }
    }

    @Test
    public void shopScreenShowsTheShopPage() throws Exception {
        try (ShopServer shop = new ShopServer()) {
            shop.addGoods("CGM sensor", "99.00");
            System.setProperty("youzan.shop.url", shop.url());
            YouzanSdkInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());
            String url = shop.url() + "/wscshop/showcase/homepage";

            Intent intent = open("/web/youzan/web", url);
            YouZanWebActivity screen = Robolectric.buildActivity(YouZanWebActivity.class, intent).setup().get();
            ShadowWebView page = shadowOf(screen.binding.webView.getView());
            long end = System.currentTimeMillis() + 10000;
            while (page.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(url, page.getLastLoadDataWithBaseURL().baseUrl);
            assertTrue(page.getLastLoadDataWithBaseURL().data.contains("CGM sensor 99.00"));
        }
    }
}
