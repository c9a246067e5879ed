package unnamed

/**
 * A value with its time, unit and whether it is high.
 */
data class ValueTime(val bsValueStr: String, val time: Long, val unit: String, val isHigh: Boolean)
