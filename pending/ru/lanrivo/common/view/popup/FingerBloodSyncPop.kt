package ru.lanrivo.common.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import ru.lanrivo.common.AppResources

import unnamed.CancelListener
import unnamed.ConfirmListener

/**
 * syncNum fills the number placeholder in the tip text.
 */
class FingerBloodSyncPop(context: Context, var canListener: CancelListener, var confirmListener: ConfirmListener, var syncNum: Int) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return AppResources.Layout2.common_pop_finger_blood_sync_success
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(AppResources.Id.tv_tip2).text = context.getString(AppResources.String.common_sync_data_number, syncNum)
        // Close only dismisses and calls neither listener. Resync maps to cancel and view-data
        // maps to confirm.
        findViewById<ImageView>(AppResources.Id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(AppResources.Id.tv_resync).setOnClickListener {
            dismiss()
            canListener.onCancel()
        }
        findViewById<TextView>(AppResources.Id.tv_view_device_data).setOnClickListener {
            dismiss()
            confirmListener.onConfirm()
        }
    }

}
