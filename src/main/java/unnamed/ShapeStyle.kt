/*
 * Holds the appearance settings for a shape: fill, gradient start and end colors, corner radii,
 * stroke, border, shadow, ripple and elevation. The constructor sets all three radius fields to
 * the pixel value of 8 dp and decodes the two gradient colors. The setters only assign fields.
 * effectiveStrokeWidth derives a fallback width from cornerRadiusX.
 */
package unnamed

import android.graphics.Color

// Strings are stored XOR-encoded and decoded on use.
private val ENCODED = shortArrayOf(
    7962, 7937, 8058, 7944, 7937, 7944, 7950, 7944, 8058, 8153, 8130, 8121, 8140, 8121,
    8140, 8126, 8141, 8136
)

private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}

class ShapeStyle {
    var enabled: Boolean = false
    var fillColor: Int = 0
    var shadowColor = 0
    var alignment = 0
    var rippleColor = 0

    var startColor: Int = 0

    var endColor: Int = 0

    var cornerRadius: Float = 0f

    var strokeWidth = 0F

    var cornerRadiusX = 0F

    var cornerRadiusY = 0F

    var borderColor: Int = 0

    var elevation: Float = 0f

    /**
     * Runs after the field initializers, so these values replace their zero defaults.
     */
    init {
        // cornerRadius, cornerRadiusX and cornerRadiusY start equal, but the setters later change
        // only X and Y.
        val radius = IndicatorUtils2.dpToPx(8f).toFloat()
        cornerRadius = radius
        cornerRadiusX = radius
        cornerRadiusY = radius

        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // color.
        startColor = Color.parseColor(decode(0, 9, 7993))
        endColor = Color.parseColor(decode(9, 18, 8186))

        alignment = 0
    }

    fun setAllCornerRadii(radius: Float) {
        setCornerRadii(radius, radius)
    }

    /**
     * Leaves cornerRadius unchanged.
     */
    fun setCornerRadii(x: Float, y: Float) {
        cornerRadiusX = x
        cornerRadiusY = y
    }

    fun setColors(start: Int, end: Int) {
        startColor = start
        endColor = end
    }

    /**
     * Changes only the end color and keeps startColor.
     */
    fun applyEndColor(color: Int) {
        endColor = color
    }

    /**
     * A positive strokeWidth wins. Otherwise the result is half of cornerRadiusX, for example 0
     * and 24f give 12f.
     */
    fun effectiveStrokeWidth(): Float {
        return if (strokeWidth > 0) strokeWidth else cornerRadiusX / 2
    }
}
