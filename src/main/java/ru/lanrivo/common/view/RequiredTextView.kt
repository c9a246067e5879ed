/*
 * Shows a text with an optional prefix and suffix, each in its own color, read from the
 * RequiredTextView XML attributes. Constructors that receive attributes read them once and then
 * pass the label through the String overload of setText. That overload rebuilds the combined
 * string and colors each end with a span. The fields hold the current prefix, suffix and colors
 * between calls.
 */
package ru.lanrivo.common.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ru.lanrivo.common.R

class RequiredTextView : AppCompatTextView {

    /**
     * Stays "" when the view is built from code with the context-only constructor, so setText then
     * adds nothing around the text.
     */
    private var prefix: String? = ""

    private var prefixColor = Color.RED

    private var suffix: String? = ""

    private var suffixColor = Color.RED

    constructor(context: Context?) : super(context!!)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    /**
     * The android:text value is read again here and reapplied through setText, so the XML label
     * also gets the prefix and suffix.
     */
    private fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.RequiredTextView
        )

        prefix = typedArray.getString(R.styleable.RequiredTextView_prefix)
        prefixColor = typedArray.getInteger(R.styleable.RequiredTextView_prefix_color, Color.RED)
        suffix = typedArray.getString(R.styleable.RequiredTextView_suffix)
        suffixColor = typedArray.getInteger(R.styleable.RequiredTextView_suffix_color, Color.RED)
        val text = typedArray.getString(R.styleable.RequiredTextView_android_text)

        // getString returns null for a missing attribute; this resets it to "" so the
        // concatenation in setText adds nothing.
        if (TextUtils.isEmpty(prefix))
            prefix = ""

        if (TextUtils.isEmpty(suffix))
            suffix = ""

        val realText = if (TextUtils.isEmpty(text)) "" else text

        typedArray.recycle()

        setText(realText)
    }

    fun setText(text: String?) {
        // For example, prefix "*", text "Name" and suffix " *" give "*Name *". The prefix span
        // covers 0..1 and the suffix span covers 5..7.
        val spannableString = SpannableString(prefix + text + suffix)
        if (!prefix.isNullOrEmpty()) {
            spannableString.setSpan(
                ForegroundColorSpan(prefixColor),
                0,
                prefix!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (!suffix.isNullOrEmpty()) {
            // The suffix span is measured back from the end, so it lands correctly whatever the
            // middle text's length.
            spannableString.setSpan(
                ForegroundColorSpan(suffixColor),
                spannableString.length - suffix!!.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // SpannableString is not a String, so this resolves to TextView's CharSequence overload,
        // not the method above.
        setText(spannableString)

    }

}
