package ru.lanrivo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceRequest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import ru.lanrivo.common.debug.DebugApplication;
import server.youzan.ShopServer;
import unnamed.YouzanSdkInitializer;
import unnamed.DateUtils2;
import unnamed.Router;

/**
 * The web page screen opens by its route on a page served here and hands the page the app token;
 * the shop screen shows the page the shop serves. A page gets the camera and microphone only where
 * the user allowed them, and a link off the page's host opens outside the screen and its JS bridge.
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

    /** A page's request for the camera and microphone; remembers the answer. */
    static class MediaRequest extends PermissionRequest {
        final Uri origin;
        Boolean granted;

        MediaRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = true;
        }

        @Override
        public void deny() {
            granted = false;
        }
    }

    /** A tap on a link of the shown page. */
    static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private WebActivity openPage(String url) {
        return Robolectric.buildActivity(WebActivity.class, open("/web/main", url)).setup().get();
    }

    @Test
    public void onlyTheVideoServicePageTheUserAllowedGetsTheCameraAndMicrophone() {
        WebActivity web = openPage("http://127.0.0.1:18080/h5/rights");
        ShadowWebView page = shadowOf(web.binding.webView);

        MediaRequest fromPage = new MediaRequest("http://127.0.0.1:18080/");
        page.getWebChromeClient().onPermissionRequest(fromPage);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, fromPage.granted);

        // the user allows the camera and microphone for the video customer service
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        web.jsBridge.jumpQiyuVideoCustomService();
        shadowOf(Looper.getMainLooper()).idle();
        Uri videoPage = Uri.parse(page.getLastLoadedUrl());
        MediaRequest fromVideoPage = new MediaRequest(videoPage.getScheme() + "://" + videoPage.getAuthority() + "/");
        page.getWebChromeClient().onPermissionRequest(fromVideoPage);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, fromVideoPage.granted);
    }

    @Test
    public void aLinkOffThePagesHostOpensOutsideTheScreen() {
        WebActivity web = openPage("http://127.0.0.1:18080/h5/rights");
        ShadowWebView page = shadowOf(web.binding.webView);

        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(web.binding.webView, link("http://127.0.0.1:18080/h5/help")));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.binding.webView, link("https://elsewhere.example/page")));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://elsewhere.example/page", opened.getDataString());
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
