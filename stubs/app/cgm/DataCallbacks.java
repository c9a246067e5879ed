// Stand-in for the BLE library's data callbacks (outside code) under the name the CGM manager uses:
// Receiver is told the bytes a characteristic gave; StoringReceiver also keeps the last device and
// bytes in its fields.
package app.cgm;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;
import unnamed.DataReceivedCallback;

public final class DataCallbacks {
    private DataCallbacks() {
    }

    public abstract static class Receiver implements DataReceivedCallback {
    }

    public abstract static class StoringReceiver implements DataReceivedCallback {
        public BluetoothDevice device;
        public HexByteArray data;
    }
}
