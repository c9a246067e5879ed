package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.view.popup.ExportLogPop;
import ru.lanrivo.personalcenter.activity.SettingActivity;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.Router;

/**
 * Settings (/personal/center/setting): a confirmed logout drops the session token and opens the
 * login screen; the log export refuses a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class SettingTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000092", "pw92");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void wrongExportPasswordIsRefused() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.rl_export_log).performClick();
        View decor = screen.getWindow().getDecorView();
        LoggedInUser.waitFor(() -> LoggedInUser.shown(decor, ExportLogPop.class) != null);
        ExportLogPop pop = LoggedInUser.shown(decor, ExportLogPop.class);
        ((EditText) pop.findViewById(ru.lanrivo.common.R.id.edt_pwd)).setText("123456");
        pop.findViewById(ru.lanrivo.common.R.id.tv_confirm).performClick();

        assertEquals(View.VISIBLE, pop.findViewById(ru.lanrivo.common.R.id.tv_pwd_err).getVisibility());
        assertTrue(pop.isShow());
    }

    @Test
    public void confirmedLogoutClearsTheTokenAndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/setting").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(AppState.isLoggedIn());

        screen.findViewById(R.id.tv_login_out).performClick();
        View decor = screen.getWindow().getDecorView();
        LoggedInUser.waitFor(() -> LoggedInUser.shown(decor, ConfirmPopupView.class) != null);
        LoggedInUser.shown(decor, ConfirmPopupView.class).confirmButton.performClick();

        assertFalse(AppState.isLoggedIn());
        LoggedInUser.waitFor(screen::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("ru.lanrivo.login.LoginActivity", next.getComponent().getClassName());
    }
}
