package unnamed

import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BindingViewHolder<BD : ViewDataBinding?>(view: View) : BaseViewHolder(view) {
    /**
     * Looked up from itemView once, at construction. It is nullable, so callers must handle a
     * missing binding.
     */
    val binding: BD? = DefaultBindingComponent.getBinding(itemView)

    private val encoded= shortArrayOf(9169, 9166, 9154, 9168)

    private fun decode(start: Int, end: Int, key: Int): String {
        // Create a CharArray to hold the decoded characters
        val decodedChars = CharArray(end - start)

        // Decode each character
        for (i in 0 until end - start) {
            decodedChars[i] = (encoded[start + i].toInt() xor key).toChar()
        }

        // Convert CharArray to String and return it
        return String(decodedChars)
    }

}
