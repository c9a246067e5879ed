package ru.lanrivo.common.entity.Device

/** The sensor bind request (DeviceSyncManager.bindSensor). */
class BindSensorRequestBean {
    var algorithmVersion: String? = null
    var identifyCode: String? = null
    var status: Int = 0
    var transmitterId: String? = null
    var address: BindSensorAddress? = null
    var deviceModelStr: String? = null
}
