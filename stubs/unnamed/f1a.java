// Stand-in for the BLE library's DataReceivedCallback under its obfuscated name f1a: told the bytes
// a read request got or a characteristic notified.
package unnamed;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;

public interface f1a {
    void a(BluetoothDevice device, HexByteArray data);
}
