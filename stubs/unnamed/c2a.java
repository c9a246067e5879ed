// Stand-in for the BLE library's DataSentCallback under its obfuscated name c2a: told the bytes a
// write request put on the air.
package unnamed;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;

public interface c2a {
    void a(BluetoothDevice device, HexByteArray data);
}
