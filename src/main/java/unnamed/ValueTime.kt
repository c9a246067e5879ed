package unnamed

/**
 * A value with its time, unit and whether it is high.
 */
data class ValueTime(val valueText: String, val timeValue: Long, val unitName: String, val isHighFlag: Boolean)
