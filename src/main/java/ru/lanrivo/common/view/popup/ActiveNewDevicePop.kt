/*
 * Centered popup that shows a warning tip with a keyword picked out and a finish button. The
 * button closes the popup and then calls the listener passed in.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.R
import unnamed.TextLinkUtils

class ActiveNewDevicePop(
    context: Context,
    val onConfirmListener: CommonCenterPop.CenterConfirmListener
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.common_pop_active_new_device

    override fun onCreate() {
        super.onCreate()
        val tips = context.getString(R.string.common_incomplete_wearing_or_partial_fitting_transmitter_and_probe_may_cause_probe_failure)
        val keyWords = context.getString(R.string.bsmonitoring_eco_sensor_status_lose_efficacy)
        val tvInvalidWarning = findViewById<TextView>(R.id.tv_invalid_warning)
        // Passes the full tip and the keyword string to TextLinkUtils.highlightText, together with
        // the fixed colors, sizes and flags shown here.
        TextLinkUtils.highlightText(
            tvInvalidWarning,
            tips,
            keyWords,
            R.color.black,
            R.color.black,
            12f,
            12f,
            false,
            true,
            null
        )
        val tvFinish = findViewById<TextView>(R.id.tv_finish)

        // The popup is dismissed first and confirm() runs after, so the listener's work starts
        // while the popup is closing.
        tvFinish.setOnClickListener {
            dismiss()
            onConfirmListener.confirm()
        }
    }

}
