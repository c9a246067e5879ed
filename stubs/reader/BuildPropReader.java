// Stand-in for the BLE common library's alert level data callback (AlertLevelDataCallback) under the
// obfuscated name reader.BuildPropReader: every value a characteristic gives goes to
// onDataReceived, which a subclass reads; device and request keep the last one.
package reader;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;
import unnamed.DataReceivedCallback;

public abstract class BuildPropReader implements DataReceivedCallback {
    public BluetoothDevice device;
    public HexByteArray request;
    public boolean connected = true;

    @Override
    public void a(BluetoothDevice device, HexByteArray data) {
        onDataReceived(device, data);
    }

    public void onDataReceived(BluetoothDevice device, HexByteArray request) {
        this.device = device;
        this.request = request;
    }
}
