// Stand-in for the BLE common library's alert level callback (outside code) under the name the CGM
// manager uses: a value of one byte from 0 to 2 is an alert level, kept in level with the device.
package app.cgm;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;
import unnamed.f1a;

public final class StateCallbacks {
    private StateCallbacks() {
    }

    public abstract static class DeviceStateHandler implements f1a {
        public BluetoothDevice device;
        public Integer level;

        @Override
        public void a(BluetoothDevice device, HexByteArray data) {
            this.device = device;
            if (data.data != null && data.data.length == 1 && (data.data[0] & 0xFF) <= 2) {
                level = data.data[0] & 0xFF;
            }
        }
    }
}
