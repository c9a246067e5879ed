package com.umeng.socialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.share.ShareTargetApp;
import server.umeng.AnalyticsServer;
import unnamed.SocialSdkInitializer;

/**
 * With the share SDK set up as at start (SocialSdkInitializer), a glucose screenshot shared to
 * WeChat the way MainActivity.shareToPlatform does it reaches WeChat, and the analytics reach the
 * analytics server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareToPlatformTest {

    @Test
    public void glucoseImageReachesWeChatAndAnalytics() throws Exception {
        try (AnalyticsServer analytics = new AnalyticsServer()) {
            System.setProperty("umeng.analytics.url", analytics.url());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(activity.getPackageManager()).installPackage(weChat);
            new SocialSdkInitializer().initSocialSdk(activity);
            // The app's FileProvider, under the authority that the share SDK is configured with.
            Robolectric.setupContentProvider(FileProvider.class, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getFileProvider());

            Bitmap glucose = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            glucose.eraseColor(0xFF2E7D32);
            final SHARE_MEDIA[] result = new SHARE_MEDIA[1];
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(new UMImage(activity, glucose))
                    .setCallback(new UMShareListener() {
                        public void onStart(SHARE_MEDIA platform) { }
                        public void onResult(SHARE_MEDIA platform) { result[0] = platform; }
                        public void onError(SHARE_MEDIA platform, Throwable t) { throw new AssertionError(t); }
                        public void onCancel(SHARE_MEDIA platform) { }
                    })
                    .share();
            shadowOf(Looper.getMainLooper()).idle();

            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
            ShareTargetApp.Received got = ShareTargetApp.receive(activity, sent);
            assertEquals("com.tencent.mm", got.packageName);
            Bitmap image = BitmapFactory.decodeByteArray(got.image, 0, got.image.length);
            assertEquals(120, image.getWidth());
            assertEquals(80, image.getHeight());
            assertEquals(SHARE_MEDIA.WEIXIN, result[0]);

            JSONObject end = analytics.awaitEvent("share_end", 10000);
            assertNotNull(end);
            assertEquals("WEIXIN", end.getString("platform"));
            assertTrue(analytics.awaitEvent("share_start", 1000) != null);
        }
    }

    @Test
    public void shareToAnAppThatIsNotInstalledEndsInOnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SocialSdkInitializer().initSocialSdk(activity);
        final Throwable[] error = new Throwable[1];
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QQ)
                .withMedia(new UMImage(activity, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))
                .setCallback(new UMShareListener() {
                    public void onStart(SHARE_MEDIA platform) { }
                    public void onResult(SHARE_MEDIA platform) { throw new AssertionError("no QQ app here"); }
                    public void onError(SHARE_MEDIA platform, Throwable t) { error[0] = t; }
                    public void onCancel(SHARE_MEDIA platform) { }
                })
                .share();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(error[0]);
        assertTrue(error[0].getMessage().contains("not installed"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
