package unnamed

import android.graphics.Canvas

/**
 * Each frame draws only selectedRectF with the inherited paint.
 */
internal class IndicatorDrawer(indicatorOptions: ShapeStyle) : DotsDrawer(indicatorOptions) {
    override fun drawFrame(canvas: Canvas) {
        canvas.drawRect(selectedRectF, paint)
    }
}
