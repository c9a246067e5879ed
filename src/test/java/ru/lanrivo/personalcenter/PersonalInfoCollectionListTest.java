package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.personalcenter.activity.PersonalInfoCollectionListActivity;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.Router;

/**
 * The personal-information list (/personal/centerpersonal/info/collection/list): a confirmed
 * revoke logs out, brings the privacy consent back and starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class PersonalInfoCollectionListTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000093", "pw93");
        AppState.setFirstLaunch(false);
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void confirmedRevokeLogsOutAndRestartsWithTheConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/centerpersonal/info/collection/list").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalInfoCollectionListActivity.class.getName(), intent.getComponent().getClassName());
        PersonalInfoCollectionListActivity screen = Robolectric.buildActivity(PersonalInfoCollectionListActivity.class, intent).setup().get();

        screen.findViewById(R.id.tv_revoke).performClick();
        View decor = screen.getWindow().getDecorView();
        LoggedInUser.waitFor(() -> LoggedInUser.shown(decor, CommonCancelConfirmPop.class) != null);
        LoggedInUser.shown(decor, CommonCancelConfirmPop.class).findViewById(ru.lanrivo.common.R.id.tv_confirm).performClick();

        assertFalse(AppState.isLoggedIn());
        assertTrue(AppState.isFirstLaunch());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertNotNull(restart);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
