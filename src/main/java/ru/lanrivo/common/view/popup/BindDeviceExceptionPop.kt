/*
 * Centered popup that shows one or two tips and closes itself 1.5 seconds after it is created. Its
 * handler runs on the main looper and is cleared when the popup is destroyed.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.R

class BindDeviceExceptionPop(
    context: Context,
    val tip1: String = "",
    val tip2: String = ""
) : CenterPopupView(context) {

    private var handler = Handler(Looper.getMainLooper())

    override fun getImplLayoutId(): Int = R.layout.common_pop_bind_device_exception

    override fun onCreate() {
        super.onCreate()
        val tvTip1  = findViewById<TextView>(R.id.tv_tip1)
        val tvTip2  = findViewById<TextView>(R.id.tv_tip2)

        // An empty tip1 keeps whatever text the layout already defines.
        if(tip1.isNotEmpty()) tvTip1.text = tip1

        if(tip2.isNotEmpty()) tvTip2.text = tip2
        else tvTip2.setVisibility(GONE)

        // Auto-dismiss delay in milliseconds.
        handler.postDelayed({ dismiss() }, 1500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending dismiss so it cannot fire after the popup is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

}
