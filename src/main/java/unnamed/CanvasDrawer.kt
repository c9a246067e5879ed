/*
 * Contract for drawing DrawData onto a Canvas at a float progress.
 */
package unnamed

import android.graphics.Canvas

interface CanvasDrawer {
    fun draw(drawData: DrawData, canvas: Canvas, progress: Float)
}
