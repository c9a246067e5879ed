/*
 * Shows a two-button centred popup. Each button first calls z() and then the matching cancel or
 * confirm listener that was passed into the constructor.
 */
package ru.lanrivo.launcher.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.launcher.R
import unnamed.OnCancelListener as CancelCallback
import unnamed.ConfirmListener as ConfirmCallback

class NewPrivacyCancelConfirmPop(
    context: Context,
    val cancelListener: CancelCallback,
    val confirmListener: ConfirmCallback
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.launcher_pop_new_privacy_cancel_confirm
    }

    override fun onCreate() {
        super.onCreate()
        // The layout must contain tv_cancel and tv_confirm, or setting the listeners throws on a
        // null view.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            z()
            cancelListener.onCancel()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            z()
            confirmListener.onConfirm()
        }
    }
}
