/*
 * Shows a centered notice that formats syncNum into a string resource when the popup is created;
 * the close icon and the view-device-data link both just dismiss the popup.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

class InjectRecordSyncPop(context: Context, var syncNum: Int) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return ru.lanrivo.common.R.layout.common_pop_inject_record_sync_success
    }

    override fun onCreate() {
        super.onCreate()
        val tv_tip2 = findViewById<TextView>(ru.lanrivo.common.R.id.tv_tip2)
        // syncNum is read only here, so changing the var after onCreate does not update the shown
        // text.
        tv_tip2.text = context.getString(ru.lanrivo.common.R.string.common_sync_data_number,syncNum)
        val iv_close = findViewById<ImageView>(ru.lanrivo.common.R.id.iv_close)
        val tv_view_device_data = findViewById<TextView>(ru.lanrivo.common.R.id.tv_view_device_data)
        iv_close.setOnClickListener { onCloseClick(it) }
        tv_view_device_data.setOnClickListener { onViewDeviceDataClick(it) }
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onViewDeviceDataClick(view: View) {
        dismiss()
    }
}
