package unnamed

import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity

/**
 * Applies [gravity] and the margins to [container], then lays it out at [ax], [ay] through [layout].
 */
fun applyLayout(
    container: Container,
    gravity: Int,
    ax: Float,
    ay: Float,
    marginX: Int = 0,
    marginY: Int = 0,
    layout: Container.(x: Int, y: Int) -> Unit
) {
    // Gravity and both margins are set before layout runs, so the position callback already sees
    // them.
    container.setGravity(gravity)
    container.setMarginX(marginX)
    container.setMarginY(marginY)
    // Adapts the receiver-style lambda to a plain (x, y) callback, with container passed as the
    // receiver.
    container.layout(ax, ay) { x, y -> layout(container, x, y) }
}

/**
 * Builds an anchored [Container] by applying a layout function to the provided [anchor].
 */
fun anchoredContainer(
    anchor: Rect,
    gravity: Int,
    ax: Float,
    ay: Float,
    marginX: Int = 0,
    marginY: Int = 0,
    layout: Container.(x: Int, y: Int) -> Unit
) = Container().apply {
    // The anchor is set before applyLayout, so it is in place when the container is laid out.
    setAnchor(anchor)
    applyLayout(this, gravity, ax, ay, marginX, marginY, layout)
}

/**
 * Builds an anchored [Container] by applying a layout function to the provided [anchor].
 */
fun anchoredContainer(
    anchor: RectF,
    gravity: Int,
    ax: Float,
    ay: Float,
    marginX: Int = 0,
    marginY: Int = 0,
    layout: Container.(x: Int, y: Int) -> Unit
) = Container().apply {
    // Same order as the Rect overload. Only the anchor type differs.
    setAnchor(anchor)
    applyLayout(this, gravity, ax, ay, marginX, marginY, layout)
}

/** Returns true if [this] vertical gravity is set to bottom. */
val Int.isBottom get() = (this and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM

/** Returns true if [this] is set to center. */
val Int.isCentered get() =
    (this and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL &&
        (Gravity.getAbsoluteGravity(this, 0) and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL

/** Returns true if [this] horizontal gravity is set to left. */
val Int.isLeft get() = (Gravity.getAbsoluteGravity(this, 0) and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT

/** Returns true if [this] horizontal gravity is set to right. */
val Int.isRight get() = (Gravity.getAbsoluteGravity(this, 0) and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT

/** Returns true if [this] vertical gravity is set to top. */
val Int.isTop get() = (this and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
