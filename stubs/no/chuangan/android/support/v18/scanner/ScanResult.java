// Stand-in for the Nordic Android scanner compat library: ScanResult, a device seen with its signal
// strength.
package no.chuangan.android.support.v18.scanner;

import android.bluetooth.BluetoothDevice;

public final class ScanResult {
    private final BluetoothDevice device;
    private final int rssi;

    public ScanResult(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "ScanResult{device=" + device + ", rssi=" + rssi + "}";
    }
}
