/*
 * A layer with view-style measure, layout and draw hooks; measure returns an
 * AbstractIndicator.Measurement.
 */
package unnamed

import android.graphics.Canvas

interface GuideLayer {
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): AbstractIndicator.Measurement
    fun draw(canvas: Canvas)
    fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
}
