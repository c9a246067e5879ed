package unnamed

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.ColorSpace
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.core.graphics.ColorUtils

/**
 * Returns the `alpha` component of this color that is in the range `0..255`
 */
inline val @receiver:ColorInt Int.alpha: Int
    get() = (this shr 24) and 0xFF

/**
 * Returns the `red` component of this color that is in the range `0..255`
 */
inline val @receiver:ColorInt Int.red: Int
    get() = (this shr 16) and 0xFF

/**
 * Returns the `green` component of this color that is in the range `0..255`
 */
inline val @receiver:ColorInt Int.green: Int
    get() = (this shr 8) and 0xFF

/**
 * Returns the `blue` component of this color that is in the range `0..255`
 */
inline val @receiver:ColorInt Int.blue: Int
    get() = this and 0xFF

/**
 * Destructuring components of a color int, in alpha, red, green, blue order.
 */
operator fun @receiver:ColorInt Int.component1(): Int = (this shr 24) and 0xFF

/**
 * component2 is red. Masking after each shift stops the sign bit from leaking, so the ARGB value
 * 80FF0000 destructures to 128, 255, 0, 0.
 */
operator fun @receiver:ColorInt Int.component2(): Int = (this shr 16) and 0xFF

operator fun @receiver:ColorInt Int.component3(): Int = (this shr 8) and 0xFF

operator fun @receiver:ColorInt Int.component4(): Int = this and 0xFF

/**
 * Destructuring components of a [Color], in the order of its color components.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Color.component1(): Float = getComponent(0)

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Color.component2(): Float = getComponent(1)

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Color.component3(): Float = getComponent(2)

/**
 * Components follow the color space's own order, so index 3 is alpha only for three-component
 * spaces.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Color.component4(): Float = getComponent(3)

/**
 * Destructuring components of a color long, in red, green, blue, alpha order.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Long.component1(): Float = Color.red(this)

/**
 * A color Long destructures as red, green, blue, alpha, while a color Int puts alpha first.
 * Changing the receiver type therefore reorders the values.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Long.component2(): Float = Color.green(this)

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Long.component3(): Float = Color.blue(this)

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Long.component4(): Float = Color.alpha(this)

/**
 * Returns the `alpha` component of this color long
 */
@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val Long.alpha: Float
    get() = Color.alpha(this)


/**
 * Returns the `red` component of this color long
 */
@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val Long.red: Float
    get() = Color.red(this)


/**
 * Returns the `green` component of this color long
 */
@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val Long.green: Float
    get() = Color.green(this)


/**
 * Returns the `blue` component of this color long
 */
@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val Long.blue: Float
    get() = Color.blue(this)

/**
 * This also requires API O, like the Long forms around it.
 */
@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val @receiver:ColorInt Int.luminance: Float
    get() = Color.luminance(this)

@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val Long.luminance: Float
    get() = Color.luminance(this)

@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val Long.isSrgb: Boolean
    get() = Color.isSrgb(this)

@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val Long.isWideGamut: Boolean
    get() = Color.isWideGamut(this)

@get:RequiresApi(Build.VERSION_CODES.O)
@get:SuppressLint("ClassVerificationFailure")
inline val Long.colorSpace: ColorSpace
    get() = Color.colorSpace(this)


/**
 * Composites [c] with this color.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
operator fun Color.plus(c: Color): Color = ColorUtils.compositeColors(c, this)

/**
 * Color.valueOf treats the Int as sRGB.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun @receiver:ColorInt Int.toColor(): Color = Color.valueOf(this)

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun Long.toColor(): Color = Color.valueOf(this)

/**
 * Color.toArgb converts to sRGB first, so values outside sRGB and any extra precision are lost.
 */
@ColorInt
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun Long.toColorInt(): Int = Color.toArgb(this)

/**
 * Color.parseColor throws IllegalArgumentException for an unknown name or malformed hex. Unlike
 * the Long forms, it needs no API level.
 */
@ColorInt
fun String.toColorInt(): Int = Color.parseColor(this)

/**
 * Packs the color as sRGB, so calling toColorInt on the result gives back the same Int.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun @receiver:ColorInt Int.toColorLong(): Long = Color.pack(this)

/**
 * The Named overload looks the space up with ColorSpace.get before converting.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun @receiver:ColorInt Int.convertTo(colorSpace: ColorSpace.Named): Long =
    Color.convert(this, ColorSpace.get(colorSpace))

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun @receiver:ColorInt Int.convertTo(colorSpace: ColorSpace): Long = Color.convert(this, colorSpace)

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun Long.convertTo(colorSpace: ColorSpace.Named): Long = Color.convert(this, ColorSpace.get(colorSpace))

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun Long.convertTo(colorSpace: ColorSpace): Long = Color.convert(this, colorSpace)

/**
 * Color is immutable, so convert returns a new Color and leaves the receiver unchanged.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun Color.convertTo(colorSpace: ColorSpace.Named): Color = convert(ColorSpace.get(colorSpace))

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("ClassVerificationFailure")
fun Color.convertTo(colorSpace: ColorSpace): Color = convert(colorSpace)
