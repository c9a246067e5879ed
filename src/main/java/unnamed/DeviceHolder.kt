/*
 * Mutable holder for a device, a third-party device, a code and a status, starting at null or 0.
 */
package unnamed

import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity

class DeviceHolder {

    var device: DeviceEntity? = null

    var thirdPartyDevice: ThirdPartyDeviceEntity? = null

    var deviceCode = 0

    var status = 0

}
