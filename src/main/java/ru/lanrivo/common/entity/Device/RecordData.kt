package ru.lanrivo.common.entity.Device

/** One injection read from the pen, as uploaded: dose, the pen's record serial, status and time (ms). */
data class RecordData(var dose: String?, var index: Int, var status: Int, var time: String?)
