package unnamed

import android.graphics.Rect
import android.graphics.RectF

/**
 * A box placed against an anchor rectangle (the placement that GravityKt's applyLayout and
 * anchoredContainer drive): the point at fractions (ax, ay) of the anchor, moved by the margins
 * towards the side its gravity names (left/top subtract, right/bottom add, centre adds nothing).
 */
class Container {
    private val anchor = RectF()
    private var gravity = 0
    private var marginX = 0
    private var marginY = 0

    fun setAnchor(rect: Rect) {
        anchor.set(rect)
    }

    fun setAnchor(rect: RectF) {
        anchor.set(rect)
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setMarginX(marginX: Int) {
        this.marginX = marginX
    }

    fun setMarginY(marginY: Int) {
        this.marginY = marginY
    }

    /** Works out the position and hands it to [position]. */
    fun layout(ax: Float, ay: Float, position: (x: Int, y: Int) -> Unit) {
        var x = anchor.left + anchor.width() * ax
        var y = anchor.top + anchor.height() * ay
        if (gravity.isLeft) x -= marginX else if (gravity.isRight) x += marginX
        if (gravity.isTop) y -= marginY else if (gravity.isBottom) y += marginY
        position(Math.round(x), Math.round(y))
    }
}
