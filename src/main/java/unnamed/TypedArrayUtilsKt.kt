/*
 * Provides one-argument TypedArray getters that require the attribute to be present instead of
 * silently returning a default. Each one calls requireHasValue first, which throws
 * IllegalArgumentException for a missing attribute, and then reads through the platform getter.
 * Getters whose platform result may be null turn null into an IllegalStateException via error, or
 * a NullPointerException in getDrawable. useTypedArray runs a block over the array and then
 * recycles it.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.RequiresApi
import androidx.annotation.StyleableRes

private val MISSING_ATTRIBUTE_MESSAGE = shortArrayOf(
    10017, 10004, 10004, 10002, 9993, 9986, 10005, 10004, 9989, 10048, 9998, 9999, 10004,
    10048, 9988, 9989, 9990, 9993, 9998, 9989, 9988, 10048, 9993, 9998, 10048, 10003, 9989, 10004, 10062
)

private val NULL_COLOR_STATE_LIST_MESSAGE = shortArrayOf(
    5739, 5726, 5726, 5720, 5699, 5704, 5727, 5726, 5711, 5642, 5724, 5707, 5702, 5727, 5711, 5642,
    5725, 5707, 5721, 5642, 5700, 5701, 5726, 5642, 5707, 5642, 5705, 5701, 5702, 5701, 5720, 5642,
    5701, 5720, 5642, 5705, 5701, 5702, 5701, 5720, 5642, 5721, 5726, 5707, 5726, 5711, 5642, 5702,
    5699, 5721, 5726, 5636
)

private val NULL_STRING_MESSAGE = shortArrayOf(
    1187, 1174, 1174, 1168, 1163, 1152, 1175, 1174, 1159, 1218, 1172, 1155, 1166, 1175, 1159, 1218,
    1153, 1165, 1175, 1166, 1158, 1218, 1164, 1165, 1174, 1218, 1152, 1159, 1218, 1153, 1165, 1159,
    1168, 1153, 1159, 1158, 1218, 1174, 1165, 1218, 1201, 1174, 1168, 1163, 1164, 1157, 1228
)

private val NULL_TEXT_MESSAGE = shortArrayOf(
    9623, 9634, 9634, 9636, 9663, 9652, 9635, 9634, 9651, 9718, 9632, 9655, 9658, 9635, 9651, 9718,
    9653, 9657, 9635, 9658, 9650, 9718, 9656, 9657, 9634, 9718, 9652, 9651, 9718, 9653, 9657, 9651,
    9636, 9653, 9651, 9650, 9718, 9634, 9657, 9718, 9621, 9662, 9655, 9636, 9605, 9651, 9639, 9635,
    9651, 9656, 9653, 9651, 9720
)

/**
 * Each message array is paired with its own key at the call site, and XOR with that key rebuilds
 * the text.
 */
private fun decode(encoded: ShortArray, key: Int): String =
    String(CharArray(encoded.size) { (encoded[it].toInt() xor key).toChar() })

private fun TypedArray.requireHasValue(@StyleableRes styleable: Int) {
    if (!hasValue(styleable)) {
        throw IllegalArgumentException(decode(MISSING_ATTRIBUTE_MESSAGE, 10080))
    }
}

/**
 * The false and zero defaults passed by these getters are used only after hasValue has succeeded,
 * never for a missing attribute.
 */
fun TypedArray.getBoolean(@StyleableRes styleable: Int): Boolean {
    requireHasValue(styleable)
    return getBoolean(styleable, false)
}

fun TypedArray.getColor(@StyleableRes styleable: Int): Int {
    requireHasValue(styleable)
    return getColor(styleable, 0)
}

/**
 * The inner call resolves to TypedArray's own one-argument method, because members take precedence
 * over extensions, so it does not recurse. A present value that still reads as null ends in
 * IllegalStateException.
 */
fun TypedArray.getColorStateList(@StyleableRes styleable: Int): ColorStateList {
    requireHasValue(styleable)
    return getColorStateList(styleable)
        ?: error(decode(NULL_COLOR_STATE_LIST_MESSAGE, 5674))
}

fun TypedArray.getDimension(@StyleableRes styleable: Int): Float {
    requireHasValue(styleable)
    return getDimension(styleable, 0f)
}

fun TypedArray.getDimensionPixelOffset(@StyleableRes styleable: Int): Int {
    requireHasValue(styleable)
    return getDimensionPixelOffset(styleable, 0)
}

fun TypedArray.getDimensionPixelSize(@StyleableRes styleable: Int): Int {
    requireHasValue(styleable)
    return getDimensionPixelSize(styleable, 0)
}

fun TypedArray.getDrawable(@StyleableRes styleable: Int): Drawable {
    requireHasValue(styleable)
    // A present attribute that resolves to no drawable throws NullPointerException from the !!
    // operator.
    return getDrawable(styleable)!!
}

fun TypedArray.getFloat(@StyleableRes styleable: Int): Float {
    requireHasValue(styleable)
    return getFloat(styleable, 0f)
}

/**
 * Callers must run on API 26 or later. After the presence check, loading is handed to
 * TypedArrayFontLoader with this array and index.
 */
@RequiresApi(26)
fun TypedArray.getFont(@StyleableRes styleable: Int): Typeface {
    requireHasValue(styleable)
    return TypedArrayFontLoader.getFont(this, styleable)
}

fun TypedArray.getInt(@StyleableRes styleable: Int): Int {
    requireHasValue(styleable)
    return getInt(styleable, 0)
}

fun TypedArray.getInteger(@StyleableRes styleable: Int): Int {
    requireHasValue(styleable)
    return getInteger(styleable, 0)
}

fun TypedArray.getResourceId(@StyleableRes styleable: Int): Int {
    requireHasValue(styleable)
    return getResourceId(styleable, 0)
}

/**
 * As with getText below, a present value that reads as null becomes an IllegalStateException
 * carrying a decoded message.
 */
fun TypedArray.getString(@StyleableRes styleable: Int): String {
    requireHasValue(styleable)
    return getString(styleable)
        ?: error(decode(NULL_STRING_MESSAGE, 1250))
}

fun TypedArray.getTextArray(@StyleableRes styleable: Int): Array<CharSequence> {
    requireHasValue(styleable)
    return getTextArray(styleable)
}

fun TypedArray.getText(@StyleableRes styleable: Int): CharSequence {
    requireHasValue(styleable)
    return getText(styleable)
        ?: error(decode(NULL_TEXT_MESSAGE, 9686))
}

/**
 * recycle runs after func returns, so the result is computed while the array is still valid, and
 * neither the result nor the caller should touch the TypedArray afterwards.
 */
inline fun <R> TypedArray.useTypedArray(func: (TypedArray) -> R): R =
    func.invoke(this).also { recycle() }
