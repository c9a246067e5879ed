/*
 * Centered XPopup showing the pop_scan_code_error layout at no more than 80% of screen width;
 * tapping tv_again runs listener and then z().
 */
package ru.lanrivo.scan.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.scan.R
import unnamed.ScreenUtils

class ScanCodeErrorPop(context: Context) : CenterPopupView(context) {

    /**
     * Defaults to a no-op, so a tap works even when no caller sets it.
     */
    var listener: () -> Unit = {}

    override fun getImplLayoutId(): Int = R.layout.pop_scan_code_error

    override fun getMaxWidth(): Int = (ScreenUtils.getScreenWidth() * 0.8).toInt()

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_again).setOnClickListener {
            listener()
            z()
        }
    }
}
