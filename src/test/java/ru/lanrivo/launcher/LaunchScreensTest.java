package ru.lanrivo.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.login.LoginActivity;
import ru.lanrivo.personalcenter.activity.FillPersonalInfoActivity;
import unnamed.AppState;
import unnamed.DateUtils2;

/**
 * The device-compatibility screen of the launch group: back is swallowed, and its confirm button,
 * with no device bound, opens the login screen and closes the screen. The launch screen takes a
 * logged-in user to the fill-personal-info screen until that saved the user's first info, then to
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed", "ru.lanrivo.launcher"})
public class LaunchScreensTest {

    @Test
    public void deviceCompatibleConfirmWithoutDeviceOpensLogin() {
        assertFalse(AppState.isDeviceBound());
        DeviceCompatibleActivity screen = Robolectric.buildActivity(DeviceCompatibleActivity.class).setup().get();

        assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void launcherTakesALoggedInUserOnByTheirFirstInfo() throws InterruptedException {
        PersonalInfoEntity user = new PersonalInfoEntity();
        user.setId("u-launch");
        AppState.savePersonalInfo(user);
        AppState.setFirstLaunch(false);
        DateUtils2.setToken("token-launch");
        try {
            AppState.setInfoCompleted(false);
            assertEquals(FillPersonalInfoActivity.class.getName(), launch());
            AppState.setInfoCompleted(true);
            assertEquals(MainActivity.class.getName(), launch());
        } finally {
            DateUtils2.setToken(null);
        }
    }

    private static String launch() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertTrue(launcher.isFinishing());
        return next.getComponent().getClassName();
    }
}
