// Stand-in for the BLE library's DataReceivedCallback: told the bytes a read request got or a
// characteristic notified.
package unnamed;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;

public interface DataReceivedCallback {
    void a(BluetoothDevice device, HexByteArray data);
}
