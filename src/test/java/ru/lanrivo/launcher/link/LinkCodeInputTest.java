package ru.lanrivo.launcher.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.ble.LocalBleService;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;
import unnamed.BleConnectState;
import unnamed.BleManager;
import unnamed.Router;

/**
 * The link-code screen, opened through its route: a typed code is kept in upper case, and a full
 * code (eight characters, the last four digits) is submitted to the sensor bind; a code whose last
 * four are not all digits is refused with the code's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class LinkCodeInputTest {

    private LinkCodeInputActivity screen;

    @Before
    public void open() {
        BleConnectState.bindingSensor = false;
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/launch/link/code/input").withBoolean("bind_new_device", true).navigation(host);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkCodeInputActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(LinkCodeInputActivity.class, intent).setup().get();
        assertTrue("the routed extra reaches the screen", screen.bindNewDevice);
    }

    private void typeAndComplete(String code) {
        screen.binding.codeInput.setText(code);
        screen.binding.completeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullCodeIsUpperCasedAndSubmittedToTheSensorBind() {
        typeAndComplete("abcd1234");
        assertEquals("ABCD1234", screen.binding.codeInput.getText().toString());
        assertTrue(BleConnectState.bindingSensor);
        assertEquals("ABCD1234", screen.linkCode);
        assertEquals("ABCD1234", screen.getDeviceCode());
    }

    @Test
    public void codeWhoseLastFourAreNotDigitsIsRefused() {
        typeAndComplete("ABCD12EF");
        assertEquals(screen.getString(R.string.common_last_four_not_all_number), ShadowToast.getTextOfLatestToast());
        assertFalse(BleConnectState.bindingSensor);
    }

    /** With the BLE service bound, the screen opens without the connect-failed pop-up: no scan has run yet. */
    @Test
    public void opensWithoutAConnectFailure() {
        Application app = RuntimeEnvironment.getApplication();
        LocalBleService service = Robolectric.buildService(LocalBleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalBleService.class), service.onBind(null));
        BleManager.getInstance().bindService(app);
        shadowOf(Looper.getMainLooper()).idle();
        open();
        shadowOf(Looper.getMainLooper()).idle();
        String failed = screen.getString(R.string.common_transmitter_connection_failed);
        assertFalse(shows(screen.getWindow().getDecorView(), failed));
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
