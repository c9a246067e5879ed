// Stand-in for the Nordic Android scanner compat library (no.chuangan.android.support.v18.scanner):
// ScanCallback, what a scan reports (single results, batches, failure).
package no.chuangan.android.support.v18.scanner;

import java.util.List;

public abstract class ScanCallback {
    public void onScanResult(int callbackType, ScanResult result) {
    }

    public void onBatchScanResults(List<ScanResult> results) {
    }

    public void onScanFailed(int errorCode) {
    }
}
