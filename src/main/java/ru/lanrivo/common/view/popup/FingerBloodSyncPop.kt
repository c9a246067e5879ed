/*
 * Shows a sync-result dialog with the synced record count and three exits. The close icon only
 * dismisses. Resync dismisses and then calls the cancel listener. View-data dismisses and then
 * calls the confirm listener.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import ru.lanrivo.common.R

import unnamed.CancelListener
import unnamed.ConfirmListener

class FingerBloodSyncPop(context: Context, var canListener: CancelListener, var confirmListener: ConfirmListener, var syncNum: Int) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_finger_blood_sync_success
    }

    override fun onCreate() {
        super.onCreate()
        // syncNum is formatted into the string once, at creation, so changing the var later does
        // not update the text.
        findViewById<TextView>(R.id.tv_tip2).text = context.getString(R.string.common_sync_data_number, syncNum)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_resync).setOnClickListener {
            dismiss()
            canListener.onCancel()
        }
        findViewById<TextView>(R.id.tv_view_device_data).setOnClickListener {
            dismiss()
            confirmListener.onConfirm()
        }
    }

}
