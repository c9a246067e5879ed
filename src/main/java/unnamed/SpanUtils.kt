/*
 * Extensions for Android Spannable text: removing all spans, attaching a span with
 * SPAN_INCLUSIVE_EXCLUSIVE flags by offsets or an IntRange, and turning any CharSequence into a
 * Spannable.
 */
package unnamed

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

@SuppressLint("SyntheticAccessor")
fun Spannable.clearSpans() {
    // Asking for Any returns spans of every type over the whole text, so nothing is left attached.
    for (span: Any in getSpans(0, length, Any::class.java)) {
        removeSpan(span)
    }
}

/**
 * With INCLUSIVE_EXCLUSIVE, text inserted at start joins the span, while text inserted at end does
 * not.
 */
fun Spannable.setSpan(
    start: Int,
    end: Int,
    what: Any
): Unit = setSpan(what, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

fun Spannable.setSpanInRange(
    range: IntRange,
    what: Any
): Unit = setSpan(what, range.first, range.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

fun CharSequence.toSpannable(): Spannable =
    SpannableString.valueOf(this)

private fun decode(start: Int, end: Int, key: Int): String = String(CharArray(end - start) { (encodedChars[it + start].toInt() xor key).toChar() })

private val encodedChars = shortArrayOf(4931,4875,4887,4886,4876,4929,260,262,279,304,275,258,269,272,331,272,279,258,273,279,335,323,262,269,263,335,323,311,345,345,256,271,258,272,272,333,265,258,277,258,330,8417,8361,8373,8372,8366,8419,3234,3233,3248,3263,9069,8997,9017,9016,8994,9071,2048,2067,2076,2069,2071,1658,1657,1640,1639,2617,2673,2669,2668,2678,2619,1960,1983,1970,1963,1979,1937,1976,2038,1962,1974,1975,1965,2039)
