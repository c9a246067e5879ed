/*
 * Extension helpers register a TextWatcher on a TextView from lambdas. One helper forwards all
 * three callbacks; three others each forward one and ignore the rest. Every helper returns the
 * watcher it registered, which the caller needs to remove it later with removeTextChangedListener.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Adds a TextWatcher that forwards all three callbacks
 */
fun TextView.addTextWatcher(
    beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    afterTextChanged: (Editable?) -> Unit = {}
): TextWatcher {
    // The constructor takes afterTextChanged first, so the arguments are reordered here to match
    // it.
    val watcher = DelegatingTextWatcher(afterTextChanged, beforeTextChanged, onTextChanged)
    addTextChangedListener(watcher)
    // Returning the same instance that was added lets the caller pass it to
    // removeTextChangedListener.
    return watcher
}

/**
 * Adds a TextWatcher that only handles afterTextChanged
 */
fun TextView.addAfterTextChangedListener(
    afterTextChanged: (Editable?) -> Unit
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s)
        }

        // TextWatcher has no default methods, so the unused callbacks need empty bodies.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    // Each call adds a new watcher; calling twice makes the lambda run twice per edit.
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Adds a TextWatcher that only handles beforeTextChanged
 */
fun TextView.addBeforeTextChangedListener(
    beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChanged.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
    // The lambda receives start, count and after exactly as the framework supplies them, before
    // the text changes.
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Adds a TextWatcher that only handles onTextChanged
 */
fun TextView.addOnTextChangedListener(
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Here the third and fourth values are before and count, the reverse naming of
            // beforeTextChanged's arguments.
            onTextChanged.invoke(s, start, before, count)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Delegating TextWatcher that combines all three callbacks
 */
private class DelegatingTextWatcher(
    private val afterTextChanged: (Editable?) -> Unit,
    private val beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit,
    private val onTextChanged: (CharSequence?, Int, Int, Int) -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // The property shadows the method name, so invoke() is needed to call the stored lambda
        // instead of recursing.
        afterTextChanged.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged.invoke(s, start, before, count)
    }
}
