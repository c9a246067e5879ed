/*
 * Shows a fixed wear-reminder dialog with three tap targets, all routed through one onClick. One
 * closes the dialog. One closes it and opens a customer-service screen. The underlined prompt
 * navigates to a routed page and passes the current network label. The service key, route path and
 * argument name are rebuilt at each click from slices of the companion's ENCODED table.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import ru.lanrivo.common.R

import unnamed.PlayerConfig
import unnamed.Router
import unnamed.ServiceHelper

class DeviceWearReminderPop(context: Context) : CenterPopupView(context), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_device_wear_reminder
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_contact_custom).setOnClickListener(this)
        val linkTextView = findViewById<TextView>(R.id.tv_receiving_this_prompt)
        val spannableString = SpannableString(context.getString(R.string.common_why_am_i_receiving_this_prompt))
        // Underlines every character from index 0 to length, so the prompt looks like a link. The
        // view gets its click listener on the next lines.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        linkTextView.text =  spannableString
        linkTextView.setOnClickListener (this)
    }

    /**
     * Dispatches on the view id. A null view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_ok -> {
                dismiss()
            }

            R.id.tv_contact_custom -> {
                dismiss()
                ServiceHelper.getInstance().openServiceDefault(context, decode(7, 13, -27114), context.getString(R.string.common_eco_customer_service))
            }

            // Unlike the other two branches, this one does not call dismiss, so the dialog stays
            // open behind the navigation.
            R.id.tv_receiving_this_prompt -> {
                Router.getInstance().build(decode(13, 22, -24813))
                    .withString(decode(22, 25, -30244), PlayerConfig.networkLabel)
                    .navigation()
            }
        }
    }

    companion object {
        private val ENCODED = shortArrayOf(
            4540, 4528, 4529, 4523, 4538, 4519, 4523, -4488, -12916, -2955, -15842, -14033, -4991,
            -24772, -24732, -24714, -24719, -24772, -24706, -24718, -24710, -24707, -30295, -30290, -30288
        )

        // Decodes an XOR-masked string stored in ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            // The length is end - start, so start must not exceed end and end must not exceed
            // ENCODED.size, otherwise creating or filling the array throws. For example, decode(7,
            // 13, ...) reads the six entries at indices 7 to 12.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // The short is widened to Int, XORed with the key and then narrowed to a 16-bit
                // Char, so only the low 16 bits of the key affect the result.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
