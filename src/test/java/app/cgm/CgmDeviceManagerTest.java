package app.cgm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import ble.sim.CgmTransmitterDevice;
import ru.lanrivo.common.debug.DebugApplication;
import ble.sim.SimulatedAir;
import hexbytes.HexByteArray;
import unnamed.CgmCallbacks;

/** The CGM manager's link to a transmitter through the BLE library stand-in and a simulated transmitter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"com.no.ralvaza.enanddecryption"})
public class CgmDeviceManagerTest {
    private static final String MAC = "C0:11:22:33:44:55";

    static class Owner implements CgmCallbacks {
        Integer battery;
        List<String> info;
        HexByteArray answer;
        String answerVersion;

        public void receiveBatteeryPercentageChage(BluetoothDevice device, int percentage) {
            battery = percentage;
        }

        public void readCharacteristicWithBattery(BluetoothDevice device, String name, String a, String b, String c,
                                                  String d, String e, String f) {
            info = Arrays.asList(a, b, c, d, e, f);
        }

        public void onSwitchStateChanged(BluetoothDevice device, boolean on) {
        }

        public void onCommandDataReceived(BluetoothDevice device, HexByteArray data, String source, String type, String detail) {
            answer = data;
            answerVersion = type;
        }
    }

    private final Owner owner = new Owner();

    @After
    public void clearAir() {
        SimulatedAir.clear();
    }

    private CgmTransmitterDevice transmitter() {
        CgmTransmitterDevice device = new CgmTransmitterDevice(MAC, "CT3-4455", CgmDeviceManager.COMMAND_SERVICE_UUID,
                CgmDeviceManager.COMMAND_NOTIFY_UUID, CgmDeviceManager.COMMAND_WRITE_UUID);
        SimulatedAir.add(device);
        return device;
    }

    private CgmDeviceManager connect() {
        CgmDeviceManager manager = new CgmDeviceManager(RuntimeEnvironment.getApplication());
        manager.k = owner;
        manager.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void readsTheTransmittersInformationAndBattery() {
        CgmTransmitterDevice device = transmitter();
        device.setInfoService(CgmDeviceManager.MEASUREMENT_SERVICE_UUID);
        device.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_1_UUID, "SN2412001".getBytes());
        device.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_2_UUID, "HW-A".getBytes());
        device.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_3_UUID, new byte[]{0x01, (byte) 0xAB});
        device.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_4_UUID, "SW-B".getBytes());
        device.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_5_UUID, "FW-C".getBytes());
        device.getInfo().put(CgmDeviceManager.MEASUREMENT_CHAR_6_UUID, "20241201".getBytes());
        device.setBatteryService(CgmDeviceManager.DEVICE_INFO_SERVICE_UUID);
        device.setBatteryCharacteristic(CgmDeviceManager.DEVICE_INFO_CHAR_UUID);
        device.setBattery(87);

        CgmDeviceManager manager = connect();

        assertTrue(manager.isReady());
        assertEquals(Integer.valueOf(87), owner.battery);
        assertNotNull(owner.info);
        assertTrue(owner.info.containsAll(Arrays.asList("SN2412001", "HW-A", "SW-B", "FW-C", "20241201")));
    }

    @Test
    public void sendsCommandsAndPassesAnswersOn() {
        CgmTransmitterDevice device = transmitter();
        CgmDeviceManager manager = connect();

        byte[] command = {0x5A, 0x01, 0x02};
        manager.sendRawPacket(command);
        shadowOf(Looper.getMainLooper()).idle();
        device.send(new byte[]{0x6B, 0x10});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, device.getWritten().size());
        assertArrayEquals(command, device.getWritten().get(0));
        assertArrayEquals(new byte[]{0x6B, 0x10}, owner.answer.data);
        assertEquals(manager.getDeviceVersion(), owner.answerVersion);
    }

    @Test
    public void refusesATransmitterWithoutTheCommandService() {
        CgmTransmitterDevice device = new CgmTransmitterDevice(MAC, "CT3-4455", CgmDeviceManager.MEASUREMENT_SERVICE_UUID,
                CgmDeviceManager.MEASUREMENT_CHAR_1_UUID, CgmDeviceManager.MEASUREMENT_CHAR_2_UUID);
        SimulatedAir.add(device);
        CgmDeviceManager manager = connect();

        manager.sendRawPacket(new byte[]{1});
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(manager.isReady());
        assertTrue(device.getWritten().isEmpty());
    }
}
