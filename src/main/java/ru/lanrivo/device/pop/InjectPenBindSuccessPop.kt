/*
 * Shows a bind-success popup whose tip text is formatted with injectPenRemark. The OK button
 * dismisses and notifies the optional ConfirmListener, while the close icon only dismisses.
 */
package ru.lanrivo.device.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.device.R
import unnamed.ConfirmListener

class InjectPenBindSuccessPop(context: Context, val injectPenRemark: String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.device_pop_inject_pen_bind_success
    }

    override fun onCreate() {
        super.onCreate()
        val tv_tip = findViewById<TextView>(R.id.tv_tip)
        // injectPenRemark fills the format argument of the string resource when the popup is
        // created.
        tv_tip.text = context.getString(R.string.device_inject_pen_ready, injectPenRemark)

        val iv_close = findViewById<ImageView>(R.id.iv_close)
        val tv_ok = findViewById<TextView>(R.id.tv_ok)

        iv_close.setOnClickListener { onCloseClick() }
        tv_ok.setOnClickListener { onOkClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onOkClick() {
        dismiss()
        // The safe call lets OK simply dismiss when no listener was set.
        confirmListener?.onConfirm()
    }

    /**
     * Read only when OK is tapped, so setConfirmListener can be called any time before that tap.
     */
    private var confirmListener: ConfirmListener? = null

    fun setConfirmListener(listener: ConfirmListener) {
        this.confirmListener = listener
    }
}
