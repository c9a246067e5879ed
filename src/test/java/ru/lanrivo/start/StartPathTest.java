package ru.lanrivo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.PushConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import ru.lanrivo.bsmonitoring.BsMonitoringEcoFragment;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.LauncherActivity;
import ru.lanrivo.launcher.MainActivity;
import ru.lanrivo.launcher.WelcomeActivity;
import ru.lanrivo.login.LoginActivity;
import server.BackendStandIn;
import server.PushServerStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.DateUtils2;

/**
 * The start on a first launch, through AppStart's steps: the launcher activity of the manifest
 * opens the welcome screen; start and agree in its privacy pop-up leave it for the login screen
 * and the first-launch flag is cleared; a later start logged out goes straight to login;
 * a user registered at the backend stand-in who logs in there reaches the main screen, its first
 * tab showing the glucose home, which binds the user's id as the push alias: pushes to it are shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed", "cn.jpush.android"})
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

    /** Each start begins logged out. */
    @Before
    public void loggedOut() {
        DateUtils2.setToken(null);
    }

    @Test
    public void laterStartLoggedOutGoesStraightToLogin() {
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

    @Test
    public void loggedInUserIsPushedToAndOpensAPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn backend = BackendStandIn.start(0);
        PushServerStandIn push = PushServerStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.baseUrl());
        System.setProperty("jpush.server", push.url());
        try {
            AppStart.register(backend, AppStart.USER_PHONE, AppStart.USER_PASSWORD);
            List<Activity> reached = AppStart.run("");
            assertTrue(reached.get(reached.size() - 1) instanceof MainActivity);
            // The main screen binds the user's id as the push alias after 8 s.
            String regId = JPushInterface.getRegistrationID(app);
            for (int i = 0; i < 100 && !AppState.getUserId().equals(push.device(regId).alias); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            assertEquals(AppState.getUserId(), push.device(regId).alias);

            push.pushNotification("lanrivo-ecoapp", AppState.getUserId(), "Glucose low", "3.4 mmol/L", null);
            push.pushNotification("lanrivo-ecoapp", AppState.getUserId(), "Sensor", "Sensor expires soon", null);
            ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
            for (int i = 0; i < 100 && nm.getAllNotifications().size() < 2; i++) {
                PushConnection.get(app).poll();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(2, nm.getAllNotifications().size());

            // Opening one hands it to the app's receiver, which opens the launch screen; that takes
            // the logged-in user, who has no device yet, on to the main screen.
            nm.getAllNotifications().get(0).contentIntent.send();
            AppStart.show(shadowOf(app).getNextStartedActivity());
            Intent launch = shadowOf(app).getNextStartedActivity();
            assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
            AppStart.show(launch);
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty(ApiClient.BASE_URL_PROPERTY);
            System.clearProperty("jpush.server");
            backend.stop();
            push.stop();
        }
    }
}
