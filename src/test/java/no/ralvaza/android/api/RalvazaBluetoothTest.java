package no.ralvaza.android.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.no.ralvaza.enanddecryption.Cgmv120Glousethreshold;
import com.no.ralvaza.enanddecryption.Cgmv120Oscillator;
import com.no.ralvaza.enanddecryption.Cgmv120Sens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cgm.CgmBleManager;
import app.cgm.CgmDataReceiver;
import app.cgm.CgmDeviceManager;
import ble.sim.CgmTransmitterDevice;
import ble.sim.SimulatedAir;
import no.chuangan.android.support.v18.scanner.ScanResult;
import no.ralvaza.android.bean.CGMRecordV120;
import no.ralvaza.android.callback.ConnectListener;
import no.ralvaza.android.service.ProximityService;
import ru.lanrivo.common.debug.DebugApplication;

/**
 * The SDK's API as its host calls it: the CGM BLE manager binds the proximity service, which links
 * the simulated transmitter; what the transmitter tells reaches the host and the data receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"com.no.ralvaza.enanddecryption"})
public class RalvazaBluetoothTest {
    private static final String MAC = "C0:11:22:33:77:88";

    static class Host implements ConnectListener {
        boolean serviceConnected;
        List<String> info;
        final List<Integer> states = new ArrayList<>();

        public void onServiceConnected(ComponentName name) {
            serviceConnected = true;
        }

        public void onServiceDisconnected(ComponentName name) {
        }

        public void onBatchScanResultsB(List<ScanResult> results) {
        }

        public void scanError(int errorCode) {
        }

        public void onConnectionSate(BluetoothDevice device, String name, int state) {
            states.add(state);
        }

        public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        }

        public void readCharacteristicWithBattery(BluetoothDevice device, String name, String serial, String hardware,
                                                  String software, String firmware, String date, String model) {
            info = Arrays.asList(serial, hardware, software, firmware, date, model);
        }

        public void onBatteryValueReceived(BluetoothDevice device, int value) {
        }

        public void isCanReadSugar(BluetoothDevice device) {
        }

        public void CGMCmdDoReply(BluetoothDevice device, int replyType, int result, int errorCode) {
        }

        public void CGMCmdDoReplyV110(BluetoothDevice device, int replyType, int result) {
        }

        public <T> void CGMSystemMessage(BluetoothDevice device, int message, T data) {
        }

        public void cgmv120GlousethresholdApp(BluetoothDevice device, Cgmv120Glousethreshold threshold) {
        }

        public void Cgmv120OscillatorCall(BluetoothDevice device, Cgmv120Oscillator oscillator) {
        }

        public void cgmv120Cgmv120Sens(BluetoothDevice device, Cgmv120Sens sens) {
        }

        public void onGJDataRecive(BluetoothDevice device, CGMRecordV120 record) {
        }

        public void onConnectLog(String json) {
        }
    }

    @After
    public void stop() {
        // The SDK keeps its manager and listener for the process; the host takes its listener off.
        if (sdk != null) sdk.removeSibListener();
        SimulatedAir.clear();
    }

    private final Host host = new Host();
    private RalvazaBluetooth sdk;

    private CgmTransmitterDevice transmitter(String mac) {
        CgmTransmitterDevice transmitter = new CgmTransmitterDevice(mac, "CT3-" + mac.substring(12, 14),
                CgmDeviceManager.COMMAND_SERVICE_UUID, CgmDeviceManager.COMMAND_NOTIFY_UUID,
                CgmDeviceManager.COMMAND_WRITE_UUID);
        SimulatedAir.add(transmitter);
        return transmitter;
    }

    /** The host starts the SDK, which binds the proximity service; then it connects the device. */
    private BluetoothDevice startAndConnect(String mac) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric doesn't create a started service: the test creates and starts it as the system
        // would for the SDK's start call (its foreground notification posted), and hands its binder
        // to the SDK's bind call.
        Intent intent = new Intent(app, ProximityService.class);
        ProximityService service = Robolectric.buildService(ProximityService.class, intent).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));

        sdk = RalvazaBluetooth.getInstance(app);
        sdk.setOnSibListener(host);
        sdk.init();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(intent.getComponent(), shadowOf(app).getNextStartedService().getComponent());
        assertTrue(host.serviceConnected);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        sdk.startConnectDevice(device, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(device), sdk.getConnectedDevices());
        return device;
    }

    @Test
    public void passesThePacketsTheTransmitterNotifiesToTheDataReceiver() {
        CgmTransmitterDevice transmitter = transmitter(MAC);
        startAndConnect(MAC);

        transmitter.send(new byte[]{0x6B, 0x10});
        shadowOf(Looper.getMainLooper()).idle();

        // The packet reaches the receiver; its decoding is native and gives no reading here.
        CgmDataReceiver receiver = CgmDataReceiver.getInstance(RuntimeEnvironment.getApplication());
        assertSame(CgmBleManager.instance, receiver.callback);
        assertArrayEquals(new byte[]{0x6B, 0x10}, receiver.currentPacket.getData().data);
        assertTrue(receiver.packetQueue.isEmpty());
    }

    @Test
    public void reportsTheTransmittersInformationAndRefusesOneThatIsNotTheSdks() {
        CgmTransmitterDevice transmitter = transmitter("C0:11:22:33:77:99");
        transmitter.setInfoService(CgmDeviceManager.MEASUREMENT_SERVICE_UUID);
        transmitter.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_1_UUID, "SN2412001".getBytes());
        transmitter.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_2_UUID, "HW-A".getBytes());
        transmitter.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_3_UUID, new byte[]{0x01, (byte) 0xAB});
        transmitter.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_4_UUID, "SW-B".getBytes());
        transmitter.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_5_UUID, "FW-C".getBytes());
        transmitter.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_6_UUID, "20241201".getBytes());

        startAndConnect("C0:11:22:33:77:99");

        assertNotNull(host.info);
        assertTrue(host.info.containsAll(Arrays.asList("SN2412001", "HW-A", "SW-B", "FW-C", "20241201")));
        // Its entries are not the ones the SDK reads: state 7, and a connect again is scheduled.
        assertTrue(host.states.contains(7));
    }

    @Test
    public void aConnectCancelledWithItsAddressLetsTheNextConnectStart() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        sdk = RalvazaBluetooth.getInstance(app);
        sdk.setOnSibListener(host);
        // Links that earlier tests left are dropped first: any bound device refuses a connect with 13.
        for (BluetoothDevice device : new ArrayList<>(sdk.getManagedDevices())) {
            sdk.BleBluthtoothDisConnect(device, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sdk.BleBluthtoothConnectStart(MAC, 1, 1));
        sdk.BleBluthtoothDisConnect(null, MAC);
        assertEquals(0, sdk.BleBluthtoothConnectStart(MAC, 1, 1));
        sdk.BleBluthtoothDisConnect(null, MAC);
    }
}
