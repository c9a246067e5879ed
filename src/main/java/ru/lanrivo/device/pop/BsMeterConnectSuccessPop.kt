/*
 * Shows a success popup capped at 80% of the screen width, whose close icon and confirm button
 * both only dismiss it.
 */
package ru.lanrivo.device.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.device.R
import unnamed.ScreenUtils

class BsMeterConnectSuccessPop(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.device_pop_bs_connect_success
    }

    override fun getMaxWidth(): Int {
        // Truncates the scaled width, so a 1080-pixel screen gives 864.
        return (ScreenUtils.getScreenWidth() * 0.8).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val iv_close = findViewById<ImageView>(R.id.iv_close)
        val tv_confirm = findViewById<TextView>(R.id.tv_confirm)
        iv_close.setOnClickListener { onCloseClick() }
        tv_confirm.setOnClickListener { onConfirmClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        dismiss()
    }
}
