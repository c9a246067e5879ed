package bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

import app.cgm.CgmDeviceManager;
import app.cgm.CgmDeviceManager$Connection$StateHandler;

import unnamed.ConnectionListener;
import unnamed.ConnectionManager;
import unnamed.NonNull3;

public abstract class DeviceStateHandler extends reader.BuildPropReader {

    @Override
    public void onDataReceived(@NonNull3 BluetoothDevice device, @NonNull3 data.ReceivedData request) {
        this.device = device;
        this.request = request;
        // Only a single-byte value of 0..2 is accepted
        if (request.size() == 1) {
            final Integer value = request.readValue(17, 0);
            if (value != null && value <= 2) {
                ConnectionManager manager = ((CgmDeviceManager$Connection$StateHandler) this).this$1.this$0$;
                UUID uuid = CgmDeviceManager.DEVICE_UUID;
                ((ConnectionListener) manager.listener).onStateChanged(device, value != 0);
                return;
            }
        }
        connected = false;
    }
}
