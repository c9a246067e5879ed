// Stand-in for com.clj.fastble.data.BleDevice (FastBle library): a scanned BLE peripheral with
// its scan record, signal strength and time of sighting.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice mDevice;
    private final byte[] mScanRecord;
    private final int mRssi;
    private final long mTimestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        mDevice = device;
        mRssi = rssi;
        mScanRecord = scanRecord;
        mTimestampNanos = timestampNanos;
    }

    public String getName() {
        return mDevice != null ? mDevice.getName() : null;
    }

    public String getMac() {
        return mDevice != null ? mDevice.getAddress() : null;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public int getRssi() {
        return mRssi;
    }

    public long getTimestampNanos() {
        return mTimestampNanos;
    }
}
