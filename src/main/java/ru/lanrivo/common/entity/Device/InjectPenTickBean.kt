package ru.lanrivo.common.entity.Device

/** The pen's status frame (InjectPenManager.parseTickBean): PIN support, serial, battery %, last dose, remaining dose, warning. */
data class InjectPenTickBean(
    var pinSupport: Int,
    var sn: Int,
    var battery: Byte,
    var injectDose: Float,
    var remainDose: Float,
    var isWarn: Boolean,
)
