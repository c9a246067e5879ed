package app.ble;

import android.bluetooth.BluetoothDevice;

import hexbytes.HexByteArray;

/**
 * A packet a transmitter notified, queued for the data receiver: the bytes, the device, and what
 * the device manager stored about it (source: the device's name entry, type: its protocol version,
 * detail: its id entry).
 */
public class ReceivedPacket {
    public HexByteArray data;
    public BluetoothDevice device;
    public String source;
    public String type;
    public String detail;

    public static ReceivedPacket obtain() {
        return new ReceivedPacket();
    }

    public HexByteArray getData() {
        return data;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return source;
    }

    public String getDeviceType() {
        return type;
    }

    public String getDeviceId() {
        return detail;
    }
}
