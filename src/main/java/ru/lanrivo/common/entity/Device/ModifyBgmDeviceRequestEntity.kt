package ru.lanrivo.common.entity.Device

/** The body of DeviceApi.updateBgmDevice: the meter's server id and its new status. */
class ModifyBgmDeviceRequestEntity {
    var id: String? = null
    var status: String? = null
}
