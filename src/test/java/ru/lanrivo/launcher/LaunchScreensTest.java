package ru.lanrivo.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.login.LoginActivity;
import unnamed.AppState;

/**
 * The device-compatibility screen of the launch group: back is swallowed, and its confirm button,
 * with no device bound, opens the login screen and closes the screen.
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
}
