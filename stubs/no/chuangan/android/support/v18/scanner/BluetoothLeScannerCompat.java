// Stand-in for the Nordic Android scanner compat library: BluetoothLeScannerCompat runs the scan on
// Android's BluetoothLeScanner (on Robolectric, its shadow) and the simulated air, and hands what it sees to the caller's
// callback on the caller's handler, single results as batches of one.
package no.chuangan.android.support.v18.scanner;

import ble.sim.SimulatedAir;
import ble.sim.SimulatedPeripheral;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BluetoothLeScannerCompat {
    private static final BluetoothLeScannerCompat INSTANCE = new BluetoothLeScannerCompat();
    private final Map<ScanCallback, android.bluetooth.le.ScanCallback> running = new HashMap<>();

    public static BluetoothLeScannerCompat getScanner() {
        return INSTANCE;
    }

    public void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback, Handler handler) {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        List<android.bluetooth.le.ScanFilter> platformFilters = new ArrayList<>();
        for (ScanFilter filter : filters) platformFilters.add(filter.toPlatform());
        android.bluetooth.le.ScanCallback platform = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                ScanResult found = new ScanResult(result.getDevice(), result.getRssi());
                handler.post(() -> callback.onBatchScanResults(Collections.singletonList(found)));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                List<ScanResult> found = new ArrayList<>();
                for (android.bluetooth.le.ScanResult result : results) {
                    found.add(new ScanResult(result.getDevice(), result.getRssi()));
                }
                handler.post(() -> callback.onBatchScanResults(found));
            }

            @Override
            public void onScanFailed(int errorCode) {
                handler.post(() -> callback.onScanFailed(errorCode));
            }
        };
        running.put(callback, platform);
        scanner.startScan(platformFilters, new android.bluetooth.le.ScanSettings.Builder()
                .setScanMode(settings.scanMode).build(), platform);
        // The simulated peripherals in range of this machine (ble.sim.SimulatedAir) that the filters let through.
        for (SimulatedPeripheral p : SimulatedAir.peripherals) {
            if (filters.stream().allMatch(f -> f.deviceName == null || f.deviceName.equals(p.getName()))) {
                ScanResult found = new ScanResult(p.device(), p.getRssi());
                handler.post(() -> { if (running.containsKey(callback)) callback.onBatchScanResults(Collections.singletonList(found)); });
            }
        }
    }

    public void stopScan(ScanCallback callback) {
        android.bluetooth.le.ScanCallback platform = running.remove(callback);
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (platform != null && scanner != null) scanner.stopScan(platform);
    }
}
