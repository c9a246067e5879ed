// Stand-in for the Nordic-style BLE library: m_2 is a read request; n hears the value read.
package no.chuangan.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import unnamed.DataReceivedCallback;

public class m_2 extends p_2 {
    public DataReceivedCallback n;

    public m_2(BluetoothGattCharacteristic characteristic) {
        super(READ, characteristic);
    }
}
