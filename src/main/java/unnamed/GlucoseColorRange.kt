package unnamed

/**
 * The colours of a glucose reading against the user's target band: below it red, within it green,
 * above it orange. Each colour comes as a gradient pair (the first is the reading's own colour).
 */
class GlucoseColorRange(private val lower: Float, private val upper: Float) {

    fun colorsFor(value: Float): IntArray = when {
        value < lower -> LOW
        value > upper -> HIGH
        else -> NORMAL
    }

    companion object {
        @JvmField val LOW = intArrayOf(0xFFE53935.toInt(), 0xFFEF9A9A.toInt())
        @JvmField val NORMAL = intArrayOf(0xFF43A047.toInt(), 0xFFA5D6A7.toInt())
        @JvmField val HIGH = intArrayOf(0xFFFB8C00.toInt(), 0xFFFFCC80.toInt())
        /** A reading the sensor's temperature made unusable (the glucose home's too-hot/too-cold state). */
        @JvmField val TEMPERATURE = intArrayOf(0xFF8E24AA.toInt(), 0xFFCE93D8.toInt())

        /** The band for the user's unit; readings are kept in mmol/L, so the band is the stored target. */
        @JvmStatic
        fun rangeFor(unit: String?): GlucoseColorRange =
            GlucoseColorRange(AppState.getTargetLower(), AppState.getTargetUpper())

        /** The band a followed user's reading is coloured with (diabetes type drType), as their chart is drawn. */
        @JvmStatic
        fun forDrType(drType: Int): GlucoseColorRange =
            GlucoseColorRange(AppState.getLowerLimit(drType), AppState.getUpperLimit(drType))
    }
}
