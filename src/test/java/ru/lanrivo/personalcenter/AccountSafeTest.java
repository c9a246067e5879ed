package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.AccountSafeActivity;
import ru.lanrivo.personalcenter.activity.CancelAccountActivity;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.Router;

/**
 * The personal centre loads the user's profile from the server stand-in; the account-safety screen
 * opens by its route, shows the profile's phone and leads on to the cancel-account screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AccountSafeTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000077", "pw77");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void profileLoadsAndAccountSafetyOpensByRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PersonalCenterViewModel(app).loadPersonalInfo();
        LoggedInUser.waitFor(() -> AppState.getPersonalInfo() != null);
        assertEquals("13800000077", AppState.getPersonalInfo().getPhone());

        Router.getInstance().build("/personal/center/account/safe").navigation(app);
        Intent safe = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), safe.getComponent().getClassName());
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class, safe).setup().get();
        assertEquals("13800000077", screen.binding.tvPhone.getText().toString());

        screen.binding.tvCancelAccount.performClick();
        Intent cancel = shadowOf(app).getNextStartedActivity();
        assertNotNull(cancel);
        assertEquals(CancelAccountActivity.class.getName(), cancel.getComponent().getClassName());
        Robolectric.buildActivity(CancelAccountActivity.class, cancel).setup();
    }
}
