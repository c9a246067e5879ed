// Stand-in for the Nordic Android scanner compat library: ScanSettings (scan mode and report delay
// reach the platform scanner; the library's own batching options are kept as given).
package no.chuangan.android.support.v18.scanner;

public final class ScanSettings {
    final int scanMode;
    final long reportDelayMillis;

    public ScanSettings(int scanMode, int callbackType, long reportDelayMillis, int matchMode, int numOfMatches,
                        boolean legacy, int phy, boolean useHardwareBatching, boolean useHardwareFiltering,
                        boolean useHardwareCallbackTypes, long matchLostDeviceTimeout, long matchLostTaskInterval,
                        long powerSaveScanInterval, long powerSaveRestInterval) {
        this.scanMode = scanMode;
        this.reportDelayMillis = reportDelayMillis;
    }
}
