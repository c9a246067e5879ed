// Stand-in for the BLE library's DataSentCallback: told the bytes a write request put on the air.
package unnamed;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;

public interface DataSentCallback {
    void onDataSent(BluetoothDevice device, HexByteArray data);
}
