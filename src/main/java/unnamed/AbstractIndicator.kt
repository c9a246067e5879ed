/*
 * Computes how much space a row of indicator items needs from a ShapeStyle and returns it in one
 * Measurement object that every measure call reuses. The size formula in totalLength reads
 * itemWidth and itemHeight, which only measure sets, so measure must run before totalLength is
 * read on its own.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.graphics.Paint

abstract class AbstractIndicator (var options: ShapeStyle) : GuideLayer {
    var paint = Paint()
    var argbEvaluator: ArgbEvaluator? = null
    var itemWidth = 0f
    var itemHeight = 0f
    val measurement = Measurement()

    init {
        paint.isAntiAlias = true
        // argbEvaluator is created only when alignment is 4 or 5, so in every other case it stays
        // null and any code that uses it has to handle null.
        if (this.options.alignment == 4 || this.options.alignment == 5) {
            argbEvaluator = ArgbEvaluator()
        }
    }

    /**
     * options.fillColor == 1 puts totalLength on the height axis, and any other value puts it on
     * the width axis.
     */
    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Measurement {
        // The smaller corner radius becomes the width of one item and the larger one becomes the
        // height.
        itemWidth = IndicatorUtils.getMinRadius(options.cornerRadiusX, options.cornerRadiusY)
        itemHeight = IndicatorUtils.getMaxRadius(options.cornerRadiusX, options.cornerRadiusY)
        if (options.fillColor == 1) {
            measurement.setSize(indicatorSize, totalLength)
        } else {
            measurement.setSize(totalLength, indicatorSize)
        }
        return measurement
    }

    /**
     * Layout does nothing here because measure already fixed the size.
     */
    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    inner class Measurement {
        var width = 0
        var height = 0
        fun setSize(measureWidth: Int, measureHeight: Int) {
            width = measureWidth
            height = measureHeight
        }
    }

    val isSquare: Boolean
        get() = options.cornerRadiusX == options.cornerRadiusY

    /**
     * Size across the indicators, with extra pixels for the border
     */
    open val indicatorSize: Int
        get() = LEADING_PADDING + options.strokeWidth.toInt()

    /**
     * Length along the indicators, with extra pixels for the border
     */
    val totalLength: Int
        get() = (options.cornerRadius * (options.rippleColor - 1) + itemWidth + (options.rippleColor - 1) * itemHeight).toInt() + TRAILING_PADDING

    /**
     * Example for totalLength with cornerRadius 10, rippleColor 3 and radii 4 and 8: 10*2 + 4 +
     * 2*8 = 40, plus TRAILING_PADDING 6, gives 46. A rippleColor below 1 makes the repeated terms
     * negative.
     */
    companion object {
        /**
         * Extra pixels added to the total length
         */
        const val TRAILING_PADDING = 3 * 2

        /**
         * Extra pixels added to the indicator size
         */
        const val LEADING_PADDING = 3
    }
}
