package unnamed

/**
 * Number helpers of the page indicator's drawers: the smaller and larger of the two slider widths,
 * and a value held at or above / at or below a limit.
 */
object IndicatorUtils {
    @JvmStatic
    fun getMinRadius(a: Float, b: Float): Float = minOf(a, b)

    @JvmStatic
    fun getMaxRadius(a: Float, b: Float): Float = maxOf(a, b)

    @JvmStatic
    fun limitMin(value: Float, min: Float): Float = maxOf(value, min)

    @JvmStatic
    fun limitMax(value: Float, max: Float): Float = minOf(value, max)
}
