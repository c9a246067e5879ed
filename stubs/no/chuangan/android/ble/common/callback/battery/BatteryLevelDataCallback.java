// Stand-in for the BLE common library's battery level callback: a value of one byte from 0 to 100
// is a battery level (a(device, level)); anything else is invalid (b(device, data)).
package no.chuangan.android.ble.common.callback.battery;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;
import unnamed.DataReceivedCallback;

public abstract class BatteryLevelDataCallback implements DataReceivedCallback {

    @Override
    public void a(BluetoothDevice device, HexByteArray data) {
        if (data.data != null && data.data.length == 1 && (data.data[0] & 0xFF) <= 100) {
            a(device, data.data[0] & 0xFF);
        } else {
            b(device, data);
        }
    }

    public abstract void a(BluetoothDevice device, int batteryLevel);

    public void b(BluetoothDevice device, HexByteArray data) {
    }
}
