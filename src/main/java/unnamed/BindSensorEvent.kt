package unnamed

import ru.lanrivo.common.entity.Device.DeviceEntity

/** A device event of the sensor being bound: its code and the device it concerns. */
data class BindSensorEvent(val code: Int, val deviceEntity: DeviceEntity?)
