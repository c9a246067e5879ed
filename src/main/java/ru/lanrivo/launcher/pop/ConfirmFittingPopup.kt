/*
 * Centered popup with two choices, both handled by one shared onClick that dispatches on view id.
 * Confirming the fitting closes the popup and runs the caller's callback. Contacting customer
 * service closes it and opens the default service page through ServiceHelper, using a masked page
 * name and the customer service title.
 */
package ru.lanrivo.launcher.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.R as AppR
import ru.lanrivo.launcher.R
import kotlin.Function0 as ClearFunction
import kotlin.Unit as EmptyResult
import unnamed.ServiceHelper

class ConfirmFittingPopup(context: Context, val fullyFittedClickListener: ClearFunction<EmptyResult>) : CenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int = R.layout.launcher_pop_confirm_fitting

    override fun onCreate() {
        super.onCreate()


        val tvFullyFitted = findViewById<TextView>(R.id.tv_fully_fitted)


        tvFullyFitted.setOnClickListener(this)


        val tvContactCustom = findViewById<TextView>(R.id.tv_contact_custom)


        tvContactCustom.setOnClickListener(this)
    }

    /**
     * A null view, or an id other than the two buttons, does nothing.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        if (id == null || id != R.id.tv_fully_fitted) {
            val tvContactCustom = R.id.tv_contact_custom
            if (id != null && id == tvContactCustom) {
                dismiss()
                // The popup is dismissed first; the service then opens with a name decoded from
                // indices 31 to 36.
                ServiceHelper.getInstance().openServiceDefault(
                    this.getContext(),
                    decrypt(31, 37, -17767),
                    context.getString(AppR.string.common_eco_customer_service)
                )
            }
        } else {
            dismiss()
            // The caller's callback runs only after the popup has been dismissed.
            fullyFittedClickListener.invoke()
        }
    }

    private companion object {
        // Strings are stored XOR-masked, each range with its own key
        @JvmStatic
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // Each output character is the stored short at start + i XORed with key, for end -
            // start characters.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        private val ENCODED = shortArrayOf(
            4443, 4439, 4438, 4428, 4445, 4416, 4428, 9873, 9858, 9883,
            9883, 9870, 9905, 9886, 9859, 9859, 9874, 9875, 9908, 9883, 9886, 9876, 9884, 9915,
            9886, 9860, 9859, 9874, 9881, 9874, 9861, -15625, -7933, -9990, -4463, -6752, -16370
        )
    }


}
