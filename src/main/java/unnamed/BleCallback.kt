/*
 * Listener whose onDataReceived is required; the device-found and failure hooks default to doing
 * nothing.
 */
package unnamed

import com.clj.fastble.data.BleDevice

interface BleCallback : Callback {
    fun onDeviceFound(bleDevice: BleDevice?) {
    }

    fun onFailure(e: CodedException) {
    }

    fun onDataReceived(bytes: ByteArray?)
}
