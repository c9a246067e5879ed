/*
 * Draws the indicator as a rectangle with DotsDrawer's inherited rect and paint.
 */
package unnamed

import android.graphics.Canvas

internal class IndicatorDrawer(indicatorOptions: ShapeStyle) : DotsDrawer(indicatorOptions) {
    override fun drawShape(canvas: Canvas) {
        canvas.drawRect(rect, paint)
    }
}
