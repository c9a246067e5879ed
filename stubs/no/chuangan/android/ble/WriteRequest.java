// Stand-in for the Nordic-style BLE library's WriteRequest (a characteristic value, or with type
// ENABLE_NOTIFICATIONS the notification switch of a characteristic); n hears the bytes sent.
package no.chuangan.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import hexbytes.HexByteArray;
import unnamed.DataSentCallback;

public class WriteRequest extends Request {
    public final HexByteArray data;
    public DataSentCallback n;

    public WriteRequest(int type, BluetoothGattCharacteristic characteristic) {
        this(type, characteristic, null);
    }

    public WriteRequest(int type, BluetoothGattCharacteristic characteristic, HexByteArray data) {
        super(type, characteristic);
        this.data = data;
    }
}
