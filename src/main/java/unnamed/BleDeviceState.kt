package unnamed

import com.clj.fastble.data.BleDevice

/**
 * A found BLE device as a device list shows it (the rowing machine search pop-up): the device, the
 * text shown under its name and whether it is the chosen, connected one.
 */
class BleDeviceState {
    var bleDevice: BleDevice? = null
    var statusMessage: String? = null
    var connected: Boolean = false
}

/** The rowing machine list's item: a [BleDeviceState]. */
typealias RowingDevice = BleDeviceState
