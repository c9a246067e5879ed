/*
 * Holds a BLE device together with its connection flag and status text.
 */
package unnamed

import com.clj.fastble.data.BleDevice

class BleDeviceState {

    var bleDevice: BleDevice? = null
    var connected: Boolean = false
    var statusMessage: String = ""
}
