package unnamed

import ru.lanrivo.common.entity.Device.DeviceEntity

/** What the app asks of its BLE link (BleManager, over LocalBleService). */
interface BleCommands {
    fun sendDevice(deviceEntity: DeviceEntity?)
    fun sendCommand(listener: DeviceEventListener)
    fun isConnected(): Boolean
    fun sendRequest(request: DeviceRequest)
    fun stop()
    fun updateDevice(deviceEntity: DeviceEntity)
    fun release()
    fun enqueue(listener: DeviceEventListener)
}
