package ru.lanrivo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.BsMonitoringEcoFragment;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.LauncherActivity;
import ru.lanrivo.launcher.MainActivity;
import ru.lanrivo.launcher.WelcomeActivity;
import ru.lanrivo.login.LoginActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;

/**
 * The start on a first launch, through AppStart's steps: the launcher activity of the manifest
 * opens the welcome screen; start and agree in its privacy pop-up leave it for the login screen
 * and the first-launch flag is cleared; a later start without a bound device goes straight to login;
 * a user registered at the backend stand-in who logs in there reaches the main screen, its first
 * tab showing the glucose home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class StartPathTest {

    @Test
    public void firstLaunchGoesThroughWelcomeAndPrivacyToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.hostBoundServices(app);
        AppState.setFirstLaunch(true);
        Activity launcher = AppStart.show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(launcher instanceof LauncherActivity);

        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertNotNull(welcome);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        Activity welcomeScreen = AppStart.show(welcome);
        AppStart.tapAsUser(welcomeScreen);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("agree opens the next screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcomeScreen.isFinishing());
        for (int i = 0; i < 50 && AppState.isFirstLaunch(); i++) Thread.sleep(100);
        assertFalse(AppState.isFirstLaunch());
        // The SDK start binds the BLE service last: wait for it, so no bind of this test reaches the next.
        for (int i = 0; i < 50 && shadowOf(app).getBoundServiceConnections().isEmpty(); i++) Thread.sleep(100);
    }

    @Test
    public void laterStartWithoutDeviceGoesStraightToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AppState.setFirstLaunch(false);
        Activity launcher = AppStart.show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void registeredUserLogsInAndReachesMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.hostBoundServices(app);
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.baseUrl());
        try {
            AppStart.register(backend, AppStart.USER_PHONE, AppStart.USER_PASSWORD);
            AppState.setFirstLaunch(false);
            AppStart.show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Activity login = AppStart.show(shadowOf(app).getNextStartedActivity());
            assertTrue(login instanceof LoginActivity);

            AppStart.tapAsUser(login);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull("the login opens the next screen", next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(login.isFinishing());
            MainActivity main = (MainActivity) AppStart.show(next);
            assertTrue("the first tab's glucose home is shown", main.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(fragment -> fragment instanceof BsMonitoringEcoFragment && fragment.isVisible()));
        } finally {
            System.clearProperty(ApiClient.BASE_URL_PROPERTY);
            backend.stop();
        }
    }
}
