/*
 * Draws each indicator shape as a rounded rectangle using the base class's rect and paint.
 */
package unnamed

import android.graphics.Canvas

class RoundRectIndicatorDrawer(options: ShapeStyle) : DotsDrawer(options) {

    override fun drawRect(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(
            rect,
            rx,
            ry,
            paint
        )
    }
}
