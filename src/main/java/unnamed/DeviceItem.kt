package unnamed

import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity

/**
 * A meter in the meter list: its connection status (0 not connected, 1 connected) and the kept
 * device.
 */
data class DeviceItem(var status: Int = 0, var device: ThirdPartyDeviceEntity? = null)
