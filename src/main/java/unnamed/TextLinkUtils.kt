package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import ru.lanrivo.common.R

// Строка и её начальный и конечный индексы записаны через запятую в параметры
private val encodedStrings = shortArrayOf(
    8663,8607,8579,8578,8600,8661,
    12651,314,319,12650,316,330,
    12650,9402,9458,9454,9455,
    9461,9400,4482,4497,4488,
    4488,4528,4481,4508,4496,7787,
    7786,7780,7787,7791,7786,
    7780,7787,7799,7767,7782,7803,7799
)

/**
 * Returns the chars at indices start until end of encodedStrings, each XORed with key. end must
 * not be less than start.
 */
private fun decrypt(start: Int, end: Int, key: Int): String {
    val result = CharArray(end - start)
    for (i in result.indices) {
        result[i] = (encodedStrings[start + i].toInt() xor key).toChar()
    }
    return String(result)
}
object TextLinkUtils {
/**
 * Sets a [ClickableSpan] on every match of the link pattern in the current [TextView] text.
 *
 * @param color The link color.
 * @param listener The callback called with the matched text when it is clicked.
 */

fun setClickableLinks(
    view: TextView,
    @ColorInt color: Int = ColorUtils.getColor(view.context, R.color.color_3765FF),
    listener: LinkClickListener? = null
) {
    val value = view.text.toString()
    val spannableString = SpannableString(value)
    // The pattern is rebuilt on every call from entries 6..12. Inserting or removing values in
    // encodedStrings shifts these indices.
    val regex = Regex(
        decrypt(
            6, 13, 353
        )
    )

    for (match in regex.findAll(value)) {
        val link = match.value
        val start = match.range.first
        // range.last is inclusive while setSpan takes an exclusive end, hence + 1.
        val end = match.range.last + 1

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onLinkClick(link)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                // Only the colour marks the link; the default underline is turned off.
                ds.isUnderlineText = false
                ds.color = color
            }
        }

        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    view.setText(spannableString)
    // Without LinkMovementMethod, ClickableSpan never receives taps.
    view.movementMethod = LinkMovementMethod.getInstance()
}

fun highlightText(view: TextView,
                  text: String,
                  replacedString: String,
                  @ColorRes   colorHighlightedText: Int,
                  @ColorRes colorText: Int,
                  sizeTextHighlight: Float = 17f,
                  sizeText: Float = 17f,
                  isUnderline: Boolean = false,
                  isBold: Boolean = false,
                  clickListener: (() -> Unit)? = null
) {
    // Create a SpannableString from the text
    val spannableString = SpannableString(text)

    // Find the start index of the search string within the text
    val startIndex = text.indexOf(replacedString)

    // Apply the ForegroundColorSpan to change the color for all text
    val foregroundColorSpanAll = ForegroundColorSpan(ColorUtils.getColor(view.context, colorText))
    // The base colour covers the whole text. The highlight colour is set later over the matched
    // part only.
    spannableString.setSpan(foregroundColorSpanAll, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Only the first occurrence is styled. When replacedString is absent (indexOf gives -1), only
    // the base colour is applied: no size, style or click.
    if (startIndex >= 0) {
        val endIndex = startIndex + replacedString.length

        // Apply the ForegroundColorSpan to change the color for the replaced string
        val foregroundColorSpanPart = ForegroundColorSpan(ColorUtils.getColor(view.context, colorHighlightedText))
        spannableString.setSpan(foregroundColorSpanPart, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Apply the AbsoluteSizeSpan to change the size for all text. It is set before the part's
        // size span, because the span set later wins where both cover the text.
        val sizeSpanAll = AbsoluteSizeSpan(sizeText.dpToPx(), false)
        spannableString.setSpan(sizeSpanAll, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Apply the AbsoluteSizeSpan to change the size for the replaced string
        val sizeSpanPart = AbsoluteSizeSpan(sizeTextHighlight.dpToPx(), false)
        spannableString.setSpan(sizeSpanPart, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // If underline is true, apply the UnderlineSpan to the replaced string
        if (isUnderline) {
            val underlineSpan = UnderlineSpan()
            spannableString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // If bold is true, apply the StyleSpan to the replaced string
        if (isBold) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (clickListener != null) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    ds.isUnderlineText = isUnderline
                    ds.color = ColorUtils.getColor(view.context, colorHighlightedText)
                }
            }

            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The movement method is set only when a click listener exists, so the span can
            // receive taps.
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }


    // Set the modified spannableString to the TextView

    view.text = spannableString
}


}

/**
 * Extension for parse to float without exception
 * */
fun String?.parseFloatOr(defaultValue: Float = 0f): Float = when {
    // Null, empty or unparseable input gives defaultValue, e.g. "abc" -> 0f.
    this.isNullOrEmpty() -> defaultValue
    else -> this.toFloatOrNull() ?: defaultValue
}
