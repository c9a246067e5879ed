package app.cgm;

import android.bluetooth.BluetoothDevice;

/**
 * The flag the CGM packet builders take for a device: whether the device is bonded with the phone.
 */
public final class BuildPropReader {
    private BuildPropReader() {
    }

    public static boolean readFlag(BluetoothDevice device) {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }
}
