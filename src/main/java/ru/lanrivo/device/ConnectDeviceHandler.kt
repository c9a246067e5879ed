package ru.lanrivo.device

import com.clj.fastble.data.BleDevice
import unnamed.BleClient
import unnamed.BleConnectionManager
import unnamed.ConnectState

/**
 * Takes the rowing machine chosen in the search pop-up: connects to it unless a device is already
 * connected.
 */
object ConnectDeviceHandler : (BleDevice?) -> Unit {
    override fun invoke(device: BleDevice?) {
        if (BleClient.instance.connectState == ConnectState.CONNECTED) return
        BleConnectionManager.connectBle(device)
    }
}
