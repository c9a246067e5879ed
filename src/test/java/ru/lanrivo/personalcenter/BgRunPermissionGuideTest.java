package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.BgRunPermissionSettingActivity;
import unnamed.Router;
import unnamed.TitleBarBinding;

/** /personal/center/permission/setting/guide binds through TitleBarBinding; the title bar's text keeps it open, its back button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BgRunPermissionGuideTest {

    @Test
    public void onlyTheBackButtonCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/permission/setting/guide").navigation(app);
        BgRunPermissionSettingActivity screen = Robolectric.buildActivity(BgRunPermissionSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertTrue(screen.binding instanceof TitleBarBinding);
        screen.binding.titleBar.getCenterTextView().performClick();
        assertFalse(screen.isFinishing());
        screen.binding.titleBar.getLeftImageButton().performClick();
        assertTrue(screen.isFinishing());
    }
}
