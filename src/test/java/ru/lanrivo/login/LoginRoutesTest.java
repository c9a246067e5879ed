package ru.lanrivo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.base.BaseMvvmActivity;
import ru.lanrivo.common.debug.DebugApplication;
import unnamed.Router;

/** The account screens open by their routes, show their layouts and get their view models. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class LoginRoutesTest {

    @SuppressWarnings("unchecked")
    private static BaseMvvmActivity<?, ?> open(String route) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build(route).withString("phone", "13800000021").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(route, intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (BaseMvvmActivity<?, ?>) Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void accountScreensOpenByRoute() throws Exception {
        String[][] routes = {
                {"/login/register/main", "RegisterActivity"},
                {"/login/sms", "VerifyCodeActivity"},
                {"/login/set/pwd", "SetPasswordActivity"},
                {"/login/modify/password/main", "ModifyPasswordActivity"},
                {"/login/bind/phone/main", "BindPhoneActivity"},
                {"/login/account/login/prompt", "AccountLoginPromptActivity"},
                {"/login/account/offline/prompt", "AccountOfflinePromptActivity"},
                {"/login/watch/login/agree/or/cancel", "WatchLoginAgreeOrCancelActivity"},
        };
        for (String[] route : routes) {
            BaseMvvmActivity<?, ?> screen = open(route[0]);
            assertEquals(route[0], route[1], screen.getClass().getSimpleName());
            assertNotNull(route[0], screen.binding);
            assertNotNull(route[0], screen.viewModel);
        }
    }
}
