package ru.lanrivo.common.entity.Device

/** One injection read from the pen, as uploaded: dose (data, as InjectRecord reads it back), the pen's record serial, status and time (ms). */
data class RecordData(var data: String?, var index: Int, var status: Int, var time: String?)
