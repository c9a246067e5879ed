package ru.lanrivo.common.entity.Device

/** The body of DeviceApi.updatePenDeviceInfo: the pen's new remark and drug, by its server id. */
data class UpdateInjectPenInfoRequestEntity(
    var deviceRemark: String,
    var drugsName: String?,
    var id: String?,
    var userId: String?,
)
