package ru.lanrivo.device

import com.clj.fastble.data.BleDevice

import unnamed.BleClient
import unnamed.BleConnectionManager

// Connects to the device picked in the search popup unless it is already connected.
object ConnectDeviceHandler : (BleDevice?) -> Unit {
    override fun invoke(device: BleDevice?) {
        // Returns without acting on a null device or an empty d(). Never reconnects an
        // already-connected device.
        if (device == null || device.mac.isNullOrEmpty()) return
        if (!BleClient.instance.isConnected(device.mac)) BleConnectionManager.connectBle(device)
    }
}
