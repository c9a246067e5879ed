/*
 * Data-binding adapters for text views. spannedText sets a TextView's text and treats null as
 * empty. decimalPlaces attaches a watcher that cuts the input so at most decimalPlaces characters
 * follow the first occurrence of a decoded marker character.
 */
package unnamed

import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.BindingAdapter

private val encodedChars = shortArrayOf(-17133, 2285, -23747, -31720, -27805, -25658)

// Decodes a string stored as XOR-masked chars.
private fun decode(startIndex: Int, endIndex: Int, enc: Int): String {
    val charArray = CharArray(endIndex - startIndex)
    for (i in 0 until (endIndex - startIndex)) {
        charArray[i] = (encodedChars[startIndex + i].toInt() xor enc).toChar()
    }
    return String(charArray)
}

object TextBindingAdapters {

    @JvmStatic
    @BindingAdapter("spannedText")
    fun TextView.setSpannedText(spannable: SpannableString?) {
        // A null spannable clears the view.
        text = spannable ?: ""
    }

    @BindingAdapter("decimalPlaces")
    fun EditText.setDecimalPlaces(decimalPlaces: Int) {
        // Each call adds another watcher; none are removed.
        addTextChangedListener(DecimalTextWatcher(decimalPlaces, this))
    }

    class DecimalTextWatcher(val decimalPlaces: Int, val text: EditText) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // The check, the position and the cut each use a separately decoded one-character
            // string.
            if (charSequence.contains(decode(3, 4, -31690))) {
                // For example, a 7-char text whose marker is at index 3 gives length 7 - 1 - 3 =
                // 3; with decimalPlaces 2 it is cut to 3 + 2 + 1 = 6 characters.
                val length =
                    charSequence.length - 1 - charSequence.indexOf(decode(4, 5, -27827))

                // If the length exceeds the allowed decimal places, truncate it.
                if (length > decimalPlaces) {
                    val newText = charSequence.subSequence(
                        0,
                        charSequence.indexOf(decode(5, 6, -25624)) + decimalPlaces + 1
                    ).toString()
                    // setText re-enters this watcher, and the shortened text no longer exceeds the
                    // limit; the caret then moves to the end.
                    text.setText(newText)
                    text.setSelection(newText.length)
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }

    }


}
