/*
 * Handles one incoming Bluetooth value: it stores the device and payload in inherited fields. When
 * the payload is a single byte that reads back as 0 to 2, it reports a switch-state change (on for
 * any nonzero value) through the manager's callbacks. Any other payload sets connected to false.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import androidx.annotation.NonNull;

import java.util.UUID;

import app.cgm.CgmDeviceManager;
import hexbytes.HexByteArray;

import unnamed.CgmCallbacks;

public abstract class DeviceStateHandler extends reader.BuildPropReader {
    public CgmDeviceManager manager;

    @Override
    public void onDataReceived(@NonNull BluetoothDevice device, @NonNull HexByteArray request) {
        this.device = device;
        this.request = request;
        // Only a single-byte value of 0..2 is accepted
        if (request.size() == 1) {
            final Integer value = request.readValue(17, 0);
            if (value != null && value <= 2) {
                UUID uuid = CgmDeviceManager.COMMAND_SERVICE_UUID;
                ((CgmCallbacks) manager.k).onSwitchStateChanged(device, value != 0);
                return;
            }
        }
        // Reached for a payload of any other length, a value that reads back as null, or a value
        // above 2.
        connected = false;
    }
}
