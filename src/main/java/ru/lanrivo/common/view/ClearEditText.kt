/*
 * Adds a clear button to an editable text field by showing an end drawable while the text is
 * non-empty. Every constructor calls `initView`, which loads the icon, installs a touch listener
 * that clears the text, and adds a watcher that toggles the icon. `setClearIconVisible` does the
 * showing and hiding by replacing all four relative compound drawables.
 */
package ru.lanrivo.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

import ru.lanrivo.common.R

import androidx.core.content.ContextCompat

/**
 * 带有清空功能的输入框
 */
class ClearEditText : AppCompatEditText {
    var clearIcon: Drawable? = null

    constructor(context: Context) : super(context) { initView() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initView() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
        // A finger lift at or right of `width - compoundPaddingRight` clears the text and consumes
        // the event. Any other touch returns false, so normal editing and cursor placement still
        // work.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && event.x >= (width - compoundPaddingRight)) {
                // Clearing fires `onTextChanged` with empty text, which hides the icon again.
                text?.clear()
                return@setOnTouchListener true
            }
            false
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or empty text hides the icon; one or more characters show it.
                setClearIconVisible(s != null && s.isNotEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The field starts with the icon hidden even if XML supplied initial text, until the next
        // text change.
        setClearIconVisible(false)
    }



    fun setClearIconVisible(visible: Boolean) {
        // Start, top and bottom are always set to null, so any other compound drawables set on
        // this view are removed on each toggle.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            /* start = */ null,
            /* top = */ null,
            /* end = */ if (visible) clearIcon else null,
            /* bottom = */ null
        )
        // Index 2 of the relative array is the end slot; it is null when hidden, so the safe call
        // skips it.
        compoundDrawablesRelative[2]?.setVisible(visible, false)
    }

}
