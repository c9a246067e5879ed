package ru.lanrivo.common.entity.Device

/** One injection record of the pen: serial, time (ms), dose used, dose left and the record's status. */
data class InjectPenInjectRecord2(
    var injectSn: Int,
    var injectTime: Long,
    var useDose: Float,
    var residualDose: Float,
    var injectStatus: Int,
) : BaseInjectPenInjectRecordBean()
