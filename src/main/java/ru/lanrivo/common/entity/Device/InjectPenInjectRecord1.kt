package ru.lanrivo.common.entity.Device

/** The pen's record-range answer: the serial of its newest injection record and how many it keeps. */
data class InjectPenInjectRecord1(var recordSn: Int, var recordNum: Int) : BaseInjectPenInjectRecordBean()
