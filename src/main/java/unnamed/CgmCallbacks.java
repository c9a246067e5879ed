package unnamed;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;

/**
 * What the CGM device manager tells its owner (the proximity service): battery level, the device
 * information read from the transmitter once all of it is in, the alarm switch, and each command
 * answer the transmitter notifies, with the stored information that tells how to read it.
 */
public interface CgmCallbacks {
    void receiveBatteeryPercentageChage(BluetoothDevice device, int percentage);

    void readCharacteristicWithBattery(BluetoothDevice device, String name, String first, String second, String third,
                                       String fourth, String fifth, String sixth);

    void onSwitchStateChanged(BluetoothDevice device, boolean on);

    void onCommandDataReceived(BluetoothDevice device, HexByteArray data, String source, String type, String detail);
}
