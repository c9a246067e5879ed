/*
 * Extension helpers for Android Point and PointF: plus, minus, unary minus, and shrink or grow by
 * the same amount on both axes, along with conversions between the two types. Every helper builds
 * a new point and leaves the receiver unchanged.
 */
package unnamed

import android.graphics.Point
import android.graphics.PointF

val PointF.x: Float
    get() = x

val Point.x: Int
    get() = x

val PointF.y: Float
    get() = y

val Point.y: Int
    get() = y

fun Point.shrink(xy: Int): Point {
    val point = Point(this.x, this.y)
    // Both coordinates move down by xy: (10, 5).shrink(3) gives (7, 2).
    point.offset(-xy, -xy)
    return point
}

operator fun Point.minus(p: Point): Point {
    val point = Point(this.x, this.y)
    point.offset(-p.x, -p.y)
    return point
}

fun PointF.shrink(xy: Float): PointF {
    val point = PointF(this.x, this.y)
    point.offset(-xy, -xy)
    return point
}

operator fun PointF.minus(p: PointF): PointF {
    val point = PointF(this.x, this.y)
    point.offset(-p.x, -p.y)
    return point
}

fun Point.grow(xy: Int): Point {
    val point = Point(this.x, this.y)
    // Both coordinates move up by xy: (10, 5).grow(3) gives (13, 8). Int coordinates wrap on
    // overflow.
    point.offset(xy, xy)
    return point
}

operator fun Point.plus(p: Point): Point {
    val point = Point(this.x, this.y)
    point.offset(p.x, p.y)
    return point
}

fun PointF.grow(xy: Float): PointF {
    val point = PointF(this.x, this.y)
    point.offset(xy, xy)
    return point
}

operator fun PointF.plus(p: PointF): PointF {
    val point = PointF(this.x, this.y)
    point.offset(p.x, p.y)
    return point
}

fun PointF.toPoint(): Point {
    // toInt truncates toward zero: (2.7, -1.7) becomes (2, -1).
    return Point(x.toInt(), y.toInt())
}

fun Point.toPointF(): PointF {
    return PointF(this)
}

operator fun Point.unaryMinus(): Point {
    return Point(-x, -y)
}

operator fun PointF.unaryMinus(): PointF {
    return PointF(-x, -y)
}
