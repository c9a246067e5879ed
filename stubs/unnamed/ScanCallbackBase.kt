// Stand-in for FastBle's BleScanCallback (com.clj.fastble) under the name the app uses.
package unnamed

import com.clj.fastble.data.BleDevice

abstract class ScanCallbackBase {
    abstract fun onScanStateChanged(isActive: Boolean)
    abstract fun onDeviceFound(device: BleDevice)
    abstract fun onScanResults(devices: List<BleDevice?>?)
}
