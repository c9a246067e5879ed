/*
 * Provides pixel helpers for drawing indicators: dp-to-px conversion, and X centres spaced evenly
 * from half the largest diameter.
 */
package unnamed

import android.content.res.Resources
import androidx.annotation.Px

object IndicatorUtils2 {
    /**
     * dp值转成px
     */
    @Px
    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.625 gives 26.75, so
        // 26.
        val px = dpValue * (metrics.density) + 0.5f
        return px.toInt()
    }

    /**
     * 计算指定位置指示器的X坐标
     */
    fun getIndicatorX(
        indicatorOptions: ShapeStyle,
        @Px maxDiameter: Float,
        position: Int
    ): Float {
        // maxDiameter 20, cornerRadiusX 8, cornerRadius 4 and position 2 give 10 + 12 × 2 = 34.
        return maxDiameter / 2 + (indicatorOptions.cornerRadiusX + indicatorOptions.cornerRadius) * position
    }

    /**
     * 最大直径对应的半径
     */
    fun getIndicatorRadius(
        @Px maxDiameter: Float,
    ): Float {
        return maxDiameter / 2
    }
}
