package ru.lanrivo.common.entity.BloodGlucoseEntity

/** The body of DeviceApi.addBgmData: a meter's readings (time and value) for the user and the meter's server id. */
class BgmBsDataRequestEntity {
    var deviceId: String? = null
    var userId: String? = null
    var orgDataList: MutableList<OrgDataListDTO>? = null

    class OrgDataListDTO {
        var time: String? = null
        var value: String? = null
    }
}
