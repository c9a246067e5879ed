package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.VipCenterActivity;
import unnamed.Router;

/** The VIP centre (/personal/center/vip/center) shows its page; without WeChat the mini-program button only says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class VipCenterTest {
    @Test
    public void pageIsShownAndMissingWeChatIsToldOnTheButton() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/vip/center").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), intent.getComponent().getClassName());
        VipCenterActivity screen = Robolectric.buildActivity(VipCenterActivity.class, intent).setup().get();
        assertTrue(shadowOf(screen.binding.webView).getLastLoadedUrl().endsWith("/vip/center"));

        screen.binding.descriptionText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.personalcenter_not_install_wechat), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(screen.binding.webView).getLastLoadedUrl().endsWith("/vip/center"));
    }
}
