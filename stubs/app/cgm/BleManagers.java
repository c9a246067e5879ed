// Stand-in for the BLE sample code's battery manager (outside code) under the name the CGM manager
// uses, BleManagers.BaseManager: a BLE manager with callbacks of type E (field k) that also reads
// the standard battery level (service 180F, characteristic 2A19) when the device has it: k() reads
// it, m() switches its notifications on; n keeps the last level.
package app.cgm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.UUID;

import hexbytes.HexByteArray;
import no.chuangan.android.ble.BleManager;
import no.chuangan.android.ble.WriteRequest;
import no.chuangan.android.ble.ReadRequest;
import no.chuangan.android.ble.Request;
import no.chuangan.android.ble.common.callback.battery.BatteryLevelDataCallback;

public final class BleManagers {
    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    private BleManagers() {
    }

    public abstract static class BaseManager<E> extends BleManager {
        public BluetoothGattCharacteristic m;
        public Integer n;

        private final BatteryLevelDataCallback levelCallback = new BatteryLevelDataCallback() {
            @Override
            public void a(BluetoothDevice device, int batteryLevel) {
                n = batteryLevel;
            }
        };

        public BaseManager(Context context) {
            super(context);
        }

        /** Reads the battery level. */
        public void k() {
            ReadRequest request = a(m);
            request.n = levelCallback;
            request.a();
        }

        /** Switches the battery level notifications on. */
        public void m() {
            c.a((Object) m).a = levelCallback;
            new WriteRequest(Request.ENABLE_NOTIFICATIONS, m).b(c).a();
        }

        public abstract class BaseGattCallback extends BleManager.b {
            @Override
            protected boolean optional(BluetoothGatt gatt) {
                BluetoothGattService service = gatt.getService(BATTERY_SERVICE);
                if (service != null) m = service.getCharacteristic(BATTERY_LEVEL);
                return m != null;
            }
        }
    }
}
