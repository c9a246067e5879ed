package ru.lanrivo.launcher.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import app.cgm.CgmDeviceManager;
import ble.sim.CgmTransmitterDevice;
import ble.sim.SimulatedAir;
import no.ralvaza.android.api.RalvazaBluetooth;
import no.ralvaza.android.service.ProximityService;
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
    public void fullCodeIsUpperCasedAndSubmittedToTheSensorBind() throws InterruptedException {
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
        LocalBleService service = Robolectric.buildService(LocalBleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalBleService.class), service.onBind(null));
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
     * A transmitter on the simulated air, the app's BLE service and the CGM SDK's service bound as the
     * system would, and the screen opened again on them.
     */
    private CgmTransmitterDevice transmitterOnTheAir() {
        Application app = RuntimeEnvironment.getApplication();
        // The app throttles sends by the wall clock, which Robolectric starts near 1970.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CgmTransmitterDevice transmitter = new CgmTransmitterDevice("C0:11:22:33:12:34", "CT3A1234",
                CgmDeviceManager.COMMAND_SERVICE_UUID, CgmDeviceManager.COMMAND_NOTIFY_UUID, CgmDeviceManager.COMMAND_WRITE_UUID);
        SimulatedAir.add(transmitter);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        bindBleService(app);
        Intent proximity = new Intent(app, ProximityService.class);
        ProximityService sdkService = Robolectric.buildService(ProximityService.class, proximity).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(proximity.getComponent(), sdkService.onBind(proximity));
        open();
        return transmitter;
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
    public void aTransmitterCodeLinksTheTransmitterFoundForIt() throws InterruptedException {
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
