package ru.lanrivo.common.entity.BloodGlucoseEntity

/**
 * The readings of one device sent to the server (DeviceSyncManager.uploadGlucoses), each reading
 * under the short keys of the upload.
 */
class BsDateRequestBean {
    var deviceId: String? = null
    var glucoses: MutableList<GlucosesDTO>? = null

    /** One reading: value, index, time, current, current warning, trend, temperature, temperature warning, alarm status, battery, glucose warning, state. */
    class GlucosesDTO {
        var v: Float = 0f
        var i: Int = 0
        var t: Long = 0
        var cv: Float = 0f
        var cw: Int = 0
        var s: Int = 0
        var tv: Float = 0f
        var tw: Int = 0
        var ast: Int = 0
        var bl: Int = 0
        var gw: Int = 0
        var sv: Int = 0
    }
}
