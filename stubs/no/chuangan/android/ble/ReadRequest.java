// Stand-in for the Nordic-style BLE library's ReadRequest, a read request; n hears the value read.
package no.chuangan.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import unnamed.DataReceivedCallback;

public class ReadRequest extends Request {
    public DataReceivedCallback n;

    public ReadRequest(BluetoothGattCharacteristic characteristic) {
        super(READ, characteristic);
    }
}
