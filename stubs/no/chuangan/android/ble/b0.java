// Stand-in for the Nordic-style BLE library: b0 is a write request (a characteristic value, or with
// type ENABLE_NOTIFICATIONS the notification switch of a characteristic); n hears the bytes sent.
package no.chuangan.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import hexbytes.HexByteArray;
import unnamed.c2a;

public class b0 extends p_2 {
    public final HexByteArray data;
    public c2a n;

    public b0(int type, BluetoothGattCharacteristic characteristic) {
        this(type, characteristic, null);
    }

    public b0(int type, BluetoothGattCharacteristic characteristic, HexByteArray data) {
        super(type, characteristic);
        this.data = data;
    }
}
