package unnamed

/** The glucose ring's colours for a reading outside the meter's range (2.2 to 25 mmol/L). */
object DefaultColors {
    @JvmField
    val COLORS = intArrayOf(0xFF9E9E9E.toInt(), 0xFFBDBDBD.toInt())
}
