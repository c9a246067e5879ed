package unnamed

import android.util.Log
import android.view.View

/**
 * The tab-layout library's helpers that its views call: colour blending between two colours,
 * the background colour of a view, and its log.
 */
object DimenUtil {

    /** The screen's density: pixels per dp, the factor of the library's default sizes (12 * textScale()). */
    @JvmStatic
    fun textScale(): Float = android.content.res.Resources.getSystem().displayMetrics.density

    /** One dp in whole pixels, the unit of the library's default sizes (2 * dp1 for a divider). */
    @JvmStatic
    val dp1: Int
        get() = textScale().toInt()

    /** The colour at [fraction] of the way from [startColor] to [endColor], channel by channel (ARGB). */
    @JvmStatic
    fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
        var color = 0
        for (shift in intArrayOf(24, 16, 8, 0)) {
            val start = startColor shr shift and 0xff
            val end = endColor shr shift and 0xff
            color = color or ((start + (fraction * (end - start)).toInt()) shl shift)
        }
        return color
    }

    @JvmStatic
    fun applyBackgroundColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(DimenUtil::class.java.simpleName, message)
    }
}
