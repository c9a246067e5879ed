package ru.lanrivo.fingerblood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ru.lanrivo.common.R;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.view.popup.FingerMonitoringSharePop;
import ru.lanrivo.launcher.MainActivity;
import unnamed.AppState;
import unnamed.DateUtils2;
import server.share.ShareTargetApp;
import unnamed.FingerBloodFragment;
import unnamed.SocialSdkInitializer;

/**
 * A meter user's main screen opens the finger-blood page (/finger/blood/fb): today's readings the
 * server keeps are charted and averaged by scene, and its share button opens the share pop-up with
 * its QR image; sharing from it to WeChat hands the pop-up's whole card to WeChat through the main
 * screen; a share app that is not installed is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerBloodPageTest {
    private FingerBloodServer server;

    @Before
    public void start() throws Exception {
        server = new FingerBloodServer();
    }

    @After
    public void stop() {
        server.stop();
        AppState.setUserType(AppState.USER_TYPE_CGM);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void meterUserSeesTodaysReadingsAndSharesThem() throws Exception {
        server.logIn("13900000062");
        AppState.setUserType(AppState.USER_TYPE_FINGER_BLOOD);
        // A returning user: the profile kept from the last session names the user in the requests.
        PersonalInfoEntity profile = new PersonalInfoEntity();
        profile.setId("62");
        AppState.savePersonalInfo(profile);
        long today = DateUtils2.startOfDay(new java.util.Date()).getTime();
        for (String[] r : new String[][]{{"1", "5"}, {"2", "7"}, {"2", "9"}}) {
            server.reading(today + 3_600_000L, Integer.parseInt(r[0]), r[1]);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FingerBloodFragment page = (FingerBloodFragment) main.getSupportFragmentManager().findFragmentByTag("/finger/blood/fb");
        assertNotNull(page);
        FingerBloodServer.settle(() -> "8.0".equals(page.binding.bodyBinding.postMealAverageText.getText().toString()));

        // Scene 1 is the first average; scenes 2, 4 and 6 the third: (7 + 9) / 2.
        assertEquals("5.0", page.binding.bodyBinding.fastingAverageText.getText().toString());
        assertEquals("8.0", page.binding.bodyBinding.postMealAverageText.getText().toString());
        assertEquals(9f, page.binding.bodyBinding.lineChart.getLineData().yMax, 0.01f);

        page.binding.imageLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FingerMonitoringSharePop pop = find(main.getWindow().getDecorView(), FingerMonitoringSharePop.class);
        assertNotNull(pop);
        assertTrue(pop.isShow());
        assertNotNull(pop.qrCodeImage.getDrawable());
        if (pop.topView.getVisibility() == View.VISIBLE) {
            // Within the campaign window the QR image is encoded from the share link: 400 by 400.
            assertEquals(400, ((BitmapDrawable) pop.qrCodeImage.getDrawable()).getBitmap().getWidth());
        }

        // WeChat (the share list's second way) takes the pop-up's picture through the main screen.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(weChat);
        new SocialSdkInitializer().initSocialSdk(main);
        Robolectric.setupContentProvider(FileProvider.class, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getFileProvider());
        shareWay(pop, 1);
        Intent sent;
        while ((sent = shadowOf(main).getNextStartedActivity()) != null && !"com.tencent.mm".equals(sent.getPackage())) { }
        assertNotNull("the share reaches WeChat", sent);
        byte[] image = ShareTargetApp.receive(main, sent).image;
        // The picture is the pop-up's whole card, as wide as the window.
        Bitmap card = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(main.getWindow().getDecorView().getWidth(), card.getWidth());

        // Sina Weibo (the third way) is not installed: refused.
        page.binding.imageLeft.performClick();
        shareWay(find(main.getWindow().getDecorView(), FingerMonitoringSharePop.class), 2);
        assertEquals(main.getString(R.string.common_share_not_install_sina), ShadowToast.getTextOfLatestToast());
    }

    /** Lays the shown pop-up out as the window does, then taps its share way at the position. */
    private static void shareWay(FingerMonitoringSharePop pop, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView ways = pop.findViewById(R.id.ry_share);
        ways.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
