package ru.lanrivo.launcher.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import ble.sim.CgmTransmitterDevice;
import ble.sim.SimulatedAir;
import no.ralvaza.android.api.RalvazaBluetooth;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;
import ru.lanrivo.start.AppStart;
import unnamed.BleConnectState;
import unnamed.BleManager;
import unnamed.Router;

/**
 * The link-code screen, opened through its route: a typed code is kept in upper case, and a full
 * code (eight characters, the last four digits) is submitted to the sensor bind, which links the
 * transmitter found for it; a code whose last four are not all digits is refused with the code's message.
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
    public void fullCodeIsUpperCasedAndSubmittedToTheSensorBind() throws Exception {
        CgmTransmitterDevice transmitter = transmitterOnTheAir();
        typeAndComplete("abcd1234");
        assertEquals("ABCD1234", screen.binding.codeInput.getText().toString());
        assertTrue(BleConnectState.bindingSensor);
        assertEquals("ABCD1234", screen.linkCode);
        assertEquals("ABCD1234", screen.getDeviceCode());
        // After the network check, the code goes to the CGM SDK, which links the transmitter found for it.
        assertLinked(transmitter);
    }

    @Test
    public void codeWhoseLastFourAreNotDigitsIsRefused() {
        typeAndComplete("ABCD12EF");
        assertEquals(screen.getString(R.string.common_last_four_not_all_number), ShadowToast.getTextOfLatestToast());
        assertFalse(BleConnectState.bindingSensor);
    }

    private static void bindBleService(Application app) {
        AppStart.hostBoundServices(app);
        BleManager.getInstance().bindService(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With the BLE service bound, the screen opens without the connect-failed pop-up: no scan has run yet. */
    @Test
    public void opensWithoutAConnectFailure() {
        Application app = RuntimeEnvironment.getApplication();
        bindBleService(app);
        open();
        shadowOf(Looper.getMainLooper()).idle();
        String failed = screen.getString(R.string.common_transmitter_connection_failed);
        assertFalse(shows(screen.getWindow().getDecorView(), failed));
    }

    /**
     * The start's devices on the air (its transmitter CT3A1234), then, as the start does, the CGM
     * SDK's service and the app's BLE service bound as the system would, and the screen opened again on them.
     */
    private CgmTransmitterDevice transmitterOnTheAir() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The app throttles sends by the wall clock, which Robolectric starts near 1970.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        AppStart.onTheAir(app);
        bindBleService(app);
        open();
        return (CgmTransmitterDevice) SimulatedAir.find("C0:11:22:33:12:34");
    }

    /** Waits for the CGM SDK's link, checks it is the transmitter's, and ends it. */
    private static void assertLinked(CgmTransmitterDevice transmitter) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 40 && RalvazaBluetooth.getInstance(app).getConnectedDevices().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        BluetoothDevice linked = RalvazaBluetooth.getInstance(app).getConnectedDevices().get(0);
        assertEquals(transmitter.getMac(), linked.getAddress());
        RalvazaBluetooth.getInstance(app).BleBluthtoothDisConnect(linked, linked.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        SimulatedAir.clear();
    }

    /** A transmitter code goes to the CGM SDK, which finds the transmitter whose name ends as the code does and links it. */
    @Test
    public void aTransmitterCodeLinksTheTransmitterFoundForIt() throws Exception {
        CgmTransmitterDevice transmitter = transmitterOnTheAir();
        screen.bindTransmitter("abcd1234");
        assertLinked(transmitter);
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
