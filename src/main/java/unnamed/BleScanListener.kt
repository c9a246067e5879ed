/*
 * Callback contract for BLE scanning: scan state changes, a possibly null result batch, and single
 * found devices.
 */
package unnamed

import com.clj.fastble.data.BleDevice

interface BleScanListener : Callback {
    public fun onScanStateChanged(scanning: Boolean)

    public fun onScanResults(results: List<BleDevice?>?)

    public fun onDeviceFound2(bleDevice: BleDevice)
}
