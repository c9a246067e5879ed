package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.clj.fastble.data.BleDevice;
import com.cyvara.blelib.bean.CyvaraDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ble.sim.GlucoseMeterDevice;
import ble.sim.SimulatedAir;

/**
 * A meter on the simulated air is found by its serial number, connected, and answers the time the
 * app sets in the meter protocol; the app's own parsers take the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BleConnectionManagerMeterTest {

    static class Listener implements BleDeviceListener, BleConnectionListener, CyvaraDeviceListener, CallbackListener {
        final List<CyvaraDevice> found = new ArrayList<>();
        final List<Boolean> loading = new ArrayList<>();
        CyvaraDevice connected;
        boolean subscribed;

        @Override public void onDeviceFound(CyvaraDevice device) { found.add(device); }
        @Override public void onDevicesFound(List<CyvaraDevice> devices) { }
        @Override public void onDeviceFound(@Nullable BleDevice bleDevice) { }
        @Override public void onFailure(CodedException e) { }
        @Override public void onDataReceived(@Nullable byte[] bytes) { }
        @Override public void onStartConnect() { }
        @Override public void onConnectSuccess(CyvaraDevice device, BluetoothGatt gatt, int status) {
            connected = device;
            BleConnectionManager.INSTANCE.writeToDevice(device);
        }
        @Override public void onDisConnected(boolean isSuccess, CyvaraDevice device, BluetoothGatt gatt, int paired) { }
        @Override public void onConnectFail(CyvaraDevice deviceData, CodedException callback) { }
        @Override public void onDeviceConnected(CyvaraDevice device) {
            subscribed = true;
            BleConnectionManager.INSTANCE.sendBytes(ProtocolCommands.INSTANCE.buildTimestampFrame());
        }
        @Override public void onError2(CodedException exception) { }
        @Override public void onLoadingChanged(boolean callback) { loading.add(callback); }
    }

    @After
    public void tearDown() {
        BleConnectionManager.INSTANCE.release();
        SimulatedAir.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void meterIsFoundConnectedAndTakesTheTime() {
        GlucoseMeterDevice meter = new GlucoseMeterDevice("C0:11:22:33:44:55", "BGM20240001");
        SimulatedAir.add(meter);
        Listener listener = new Listener();
        BleConnectionManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        BleConnectionManager.INSTANCE.setConnectionType(0);
        BleConnectionManager.INSTANCE.addListeners(listener);

        BleConnectionManager.INSTANCE.startScan();
        idle();
        assertEquals(1, listener.found.size());
        assertEquals("BGM20240001", listener.found.get(0).getSn());

        BleConnectionManager.INSTANCE.connectCyvaraDevice(listener.found.get(0));
        idle();
        idle();
        assertNotNull(listener.connected);
        assertTrue(listener.subscribed);
        assertNotNull("the meter took the time frame", meter.getClockSetTo());
        assertEquals(1, listener.loading.size());
    }

    @Test
    public void everyFrameListenerGetsTheAnswerAndNoneKeepsNoText() {
        SimulatedAir.add(new GlucoseMeterDevice("C0:11:22:33:44:55", "BGM20240001"));
        Listener listener = new Listener();
        Listener second = new Listener() {
            @Override public void onConnectSuccess(CyvaraDevice device, BluetoothGatt gatt, int status) { }
            @Override public void onDeviceConnected(CyvaraDevice device) { }
        };
        BleConnectionManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        BleConnectionManager.INSTANCE.setConnectionType(0);
        BleConnectionManager.INSTANCE.addListeners(listener, second);
        BleConnectionManager.INSTANCE.startScan();
        idle();
        BleConnectionManager.INSTANCE.connectCyvaraDevice(listener.found.get(0));
        idle();
        idle();
        assertEquals(1, second.loading.size());

        // An answer that comes while no listener takes frames must not spoil the next one.
        BleConnectionManager.INSTANCE.removeListeners(listener, second);
        BleConnectionManager.INSTANCE.sendBytes(ProtocolCommands.INSTANCE.buildTimestampFrame());
        idle();
        BleConnectionManager.INSTANCE.addListeners(second);
        BleConnectionManager.INSTANCE.sendBytes(ProtocolCommands.INSTANCE.buildTimestampFrame());
        idle();
        assertEquals(2, second.loading.size());
    }
}
