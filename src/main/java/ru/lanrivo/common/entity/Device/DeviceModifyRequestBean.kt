package ru.lanrivo.common.entity.Device

/** The device update request (DeviceSyncManager.modifyDevice): status, bind place and the sensor's life span. */
class DeviceModifyRequestBean {
    var deviceId: String? = null
    var status: Int = 0
    var address: BindSensorAddress? = null
    var enableTime: String? = null
    var lastTime: String? = null
}
