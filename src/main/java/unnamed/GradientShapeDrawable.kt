/*
 * Keeps shape, stroke, corner-radius and gradient settings as mutable fields and copies them onto
 * a GradientDrawable held in innerDrawable when updateGradientDrawable runs, either directly or at
 * the end of configure. Field and radius changes reach the inner drawable only on the next such
 * call, so set values first and update afterwards. draw paints the superclass first, then the
 * inner drawable over bounds widened by the insets. Tint, color filter and state are forwarded to
 * the inner drawable, and when it exists it alone answers getState and setState. The parse helpers
 * turn delimited strings into radius and color arrays for these fields.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import java.util.Arrays

private val COLOR_DELIMITER = shortArrayOf(1438)
private val COLOR_PREFIX = shortArrayOf(1165)
private val RADII_DELIMITER = shortArrayOf(3624)
private val RADII_SIZE_MESSAGE = shortArrayOf(
    3648, 3667, 3670, 3675, 3675, 3602, -26318, -30797, 3594, 16408, 24078, 3612
)

/**
 * XORs each element with the key to get one UTF-16 char, so the output length always equals the
 * array length; each call site must pass the key that belongs to its array.
 */
private fun decode(encoded: ShortArray, key: Int): String =
    String(CharArray(encoded.size) { (encoded[it].toInt() xor key).toChar() })

open class GradientShapeDrawable : ViewTextDrawable() {
    var shape: Int = GradientDrawable.RECTANGLE
    var strokeWidth: Int = 0
    var strokeColor: Int = 0
    var dashWidth: Float = 0.0f
    var dashGap: Float = 0.0f
    // Holds eight floats in GradientDrawable's order: x and y radius pairs for top-left,
    // top-right, bottom-right and bottom-left. The side setters below write two pairs in place, so
    // setRightRadius touches indices 2 to 5.
    var cornerRadii: FloatArray = FloatArray(8)
    var color: Int = 0
    var gradientColors: IntArray? = null
    var gradientType: Int = GradientDrawable.LINEAR_GRADIENT
    var orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    var gradientRadius: Float = 0.5F
    var gradientCenterX: Float = 0.5F
    var gradientCenterY: Float = 0.5F
    var gradientPositions: FloatArray? = null

    // Runs the block on this instance, then applies every field through updateGradientDrawable and
    // returns this, so settings and the update happen in one chained call.
    open fun configure(
        block: GradientShapeDrawable.() -> Unit
    ): GradientShapeDrawable {
        block.invoke(this)
        updateGradientDrawable()
        return this
    }

    // Read only in draw, where half of each value widens the inner drawable's bounds on both
    // sides.
    var insetY: Int = 0
    var insetX: Int = 0

    var innerDrawable: Drawable? = null

    fun setUniformRadius(uniformRadius: Float) {
        cornerRadii.fill(uniformRadius)
    }

    fun setTopRadius(topRadius: Float) {
        cornerRadii[0] = topRadius
        cornerRadii[1] = topRadius
        cornerRadii[2] = topRadius
        cornerRadii[3] = topRadius
    }

    // Each argument fills one pair: topRadius goes to indices 0-1, bottomRadius to 2-3, l to 4-5
    // and r to 6-7.
    fun setRadii(topRadius: Float = 0F, bottomRadius: Float = 0F, l: Float = 0F, r: Float = 0F) {
        cornerRadii[0] = topRadius
        cornerRadii[1] = topRadius
        cornerRadii[2] = bottomRadius
        cornerRadii[3] = bottomRadius
        cornerRadii[4] = l
        cornerRadii[5] = l
        cornerRadii[6] = r
        cornerRadii[7] = r
    }

    fun fillCornerRadii(value: Float) {
        Arrays.fill(cornerRadii, value)
    }

    fun fillCornerRadiiWith(value: Int) {
        fillRadii(cornerRadii, value.toFloat())
    }

    fun fillRadii(radii: FloatArray, value: Float) {
        Arrays.fill(radii, value)
    }

    fun fillRadiiWith(radii: FloatArray, value: Int) {
        fillRadii(radii, value.toFloat())
    }

    // Stores the caller's array itself, so later setters and fills write into that array, and the
    // index-based setters need it to hold at least eight values.
    fun useCornerRadii(radii: FloatArray) {
        cornerRadii = radii
    }

    fun setRightRadius(rightRadius: Float) {
        cornerRadii[2] = rightRadius
        cornerRadii[3] = rightRadius
        cornerRadii[4] = rightRadius
        cornerRadii[5] = rightRadius
    }

    fun setBottomRadius(bottomRadius: Float) {
        cornerRadii[4] = bottomRadius
        cornerRadii[5] = bottomRadius
        cornerRadii[6] = bottomRadius
        cornerRadii[7] = bottomRadius
    }

    fun setLeftRadius(leftRadius: Float) {
        cornerRadii[0] = leftRadius
        cornerRadii[1] = leftRadius
        cornerRadii[6] = leftRadius
        cornerRadii[7] = leftRadius
    }


    // A value of 0, which is fully transparent, counts as unset here, so a transparent fill with
    // no stroke and no gradient reads as false.
    open val hasCustomAppearance: Boolean
        get() {
            return color != 0 || strokeColor != 0 || gradientColors != null
        }


    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The inner drawable is enlarged by half of each inset on every side
        val drawable = innerDrawable
        // Integer division truncates odd insets: insetX 5 gives 2 per side, so the inner drawable
        // grows by 4 pixels in width, and negative insets shrink it.
        drawable?.let {
            it.setBounds(
                bounds.left - insetX / 2,
                bounds.top - insetY / 2,
                bounds.right + insetX / 2,
                bounds.bottom + insetY / 2
            )
            it.draw(canvas)
        }
    }

    override fun getState(): IntArray {
        return innerDrawable?.state ?: super.getState()
    }

    // Leaves outRadii untouched for null or empty input. Exactly eight parts are required,
    // otherwise IllegalArgumentException, and a non-numeric part throws NumberFormatException.
    // Each part is scaled by the system display density, so "4" at density 2.0 becomes 8.0 pixels.
    fun parseCornerRadii(outRadii: FloatArray, radiiStr: String?) {
        if (radiiStr.isNullOrEmpty()) return
        val radii = radiiStr.split(decode(RADII_DELIMITER, 3588))
        require(radii.size == 8) { decode(RADII_SIZE_MESSAGE, 3634) }
        val density = Resources.getSystem().displayMetrics.density
        repeat(radii.size) {
            outRadii[it] = radii[it].toFloat() * density
        }
    }

    // Returns null for null or empty input. Parts with the decoded prefix go through
    // Color.parseColor, while the rest are parsed as decimal ints, so "-16777216" stays that
    // value.
    fun parseColorList(colorStr: String?): IntArray? {
        if (colorStr.isNullOrEmpty()) return null
        val colorStrings = colorStr.split(decode(COLOR_DELIMITER, 1458))
        return IntArray(colorStrings.size) {
            val color = colorStrings[it]
            if (color.startsWith(decode(COLOR_PREFIX, 1198))) Color.parseColor(color) else color.toInt()
        }
    }

    open fun updateGradientDrawable(): GradientDrawable? {
        // Reuses an existing GradientDrawable or makes one when none is set. Any other drawable
        // type yields null, so nothing is applied and null is returned.
        val gradientDrawable: GradientDrawable? = innerDrawable.let {
            when {
                it == null -> GradientDrawable()
                it is GradientDrawable -> it
                else -> null
            }
        }
        gradientDrawable?.let {
            it.bounds = bounds
            it.shape = shape
            it.setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
            // The solid color is always set. When gradientColors is present, setColors runs
            // afterwards and replaces it with the gradient.
            it.setColor(color)
            it.cornerRadii = cornerRadii
            gradientColors?.let { colors ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.setGradientCenter(gradientCenterX, gradientCenterY)
                }
                it.gradientRadius = gradientRadius
                it.gradientType = gradientType
                it.orientation = orientation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.setColors(colors, gradientPositions)
                } else {
                    it.setColors(colors)
                }
            }
            innerDrawable = it
            it.invalidateSelf()
        }
        return gradientDrawable
    }

    override fun setTintList(tint: ColorStateList?) {
        super.setTintList(tint)
        innerDrawable?.setTintList(tint)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        super.setColorFilter(colorFilter)
        innerDrawable?.colorFilter = colorFilter
    }

    // When an inner drawable exists, only it receives the state and its result is returned, so the
    // superclass is not updated.
    override fun setState(stateSet: IntArray): Boolean {
        return innerDrawable?.setState(stateSet) ?: super.setState(stateSet)
    }
}
