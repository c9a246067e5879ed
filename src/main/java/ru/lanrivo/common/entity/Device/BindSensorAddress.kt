package ru.lanrivo.common.entity.Device

/**
 * Where a sensor is bound, kept as JSON in AppState until a bind or device update sends it: every
 * key of the kept object goes out as it was kept.
 */
class BindSensorAddress : LinkedHashMap<String, Any?>()
