package ru.lanrivo.launcher.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.launcher.LauncherResources
import unnamed.CancelCallback
import unnamed.ConfirmCallback

/**
 * Popup with two buttons, each of which closes it and then fires its own listener.
 */
class NewPrivacyCancelConfirmPop(
    context: Context,
    val cancelListener: CancelCallback,
    val confirmListener: ConfirmCallback
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return LauncherResources.Layout.launcher_pop_new_privacy_cancel_confirm
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(LauncherResources.Ids.tv_cancel).setOnClickListener {
            // z() runs before the callback, so the listener acts after the close call.
            z()
            cancelListener.onCancel()
        }
        findViewById<TextView>(LauncherResources.Ids.tv_confirm).setOnClickListener {
            z()
            confirmListener.onConfirm()
        }
    }
}
