/*
 * Shows a popup with a caller-supplied message; its confirm button dismisses it and opens the
 * Unicorn customer service screen, titled from a string resource. setContent must be called before
 * the popup is created, because onCreate copies the text into the view only once.
 */
package ru.lanrivo.device.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import ru.lanrivo.device.R
import unnamed.ScreenUtils

class ContactCustomServicePop(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.device_pop_contact_custom_service
    }

    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth() * 0.8).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val tv_content = findViewById<TextView>(R.id.tv_content)
        // A null content, meaning setContent was never called, shows an empty text.
        tv_content.text = content ?: ""

        val tv_confirm = findViewById<TextView>(R.id.tv_confirm)
        tv_confirm.setOnClickListener { onContactClick() }
    }

    private fun onContactClick() {
        dismiss()

        // Builds the consult source with null first and third arguments and a decoded string as
        // the second.
        val source = ConsultSource(
            null,
            decode(13, 18, 1109),
            null
        )
        Unicorn.openServiceActivity(
            context,
            context.getString(R.string.common_eco_customer_service),
            source
        )
    }

    private var content: String? = null

    /**
     * Only stores the value, so calling it after onCreate leaves the shown text unchanged.
     */
    fun setContent(content: String) {
        this.content = content
    }

    companion object {
        // XOR-encoded string table
        private val ENCODED_STRINGS = shortArrayOf(3426, 3438, 3439, 3445, 3428, 3449, 3445, 2974, 2946, 2947, 2969,
            3022, 3034, 26180, 29393, -29675, 30851, 19135, -21012, -21024, -21023, -20997, -21014, -21023, -20997)

        // Decodes the entries from start (inclusive) to end (exclusive) with the given key
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each output character is the table entry at start plus i XORed with the key, with
            // end exclusive.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
