/*
 * Shows a centered dialog listing Bluetooth and location permission states, each labelled normal
 * or exception in green or red according to the booleans passed in. The location row is visible
 * only below API 31. Tutorial, retry and close each dismiss the popup and then call
 * DismissListener.dismiss(). The tutorial path also navigates through Router with a route and an
 * extra built by decode, which rebuilds strings from the companion's short table at call time.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ColorUtils
import unnamed.Router

class PermissionExceptionPop(context: Context, val blePermissionStatus: Boolean, val locationPermissionStatus: Boolean, val dismissListener: DismissListener) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return ru.lanrivo.common.R.layout.common_pop_permission_exception
    }

    override fun onCreate() {
        super.onCreate()
        val tv_ble_permission_status = findViewById<TextView>(ru.lanrivo.common.R.id.tv_ble_permission_status)
        val tv_location_permission_status = findViewById<TextView>(ru.lanrivo.common.R.id.tv_location_permission_status)
        val rl_location = findViewById<RelativeLayout>(ru.lanrivo.common.R.id.rl_location)
        // Both rows go through the same text and colour helpers, so a true flag always yields the
        // exception string in color_FF5050 and false the normal string in color_00D5B8.
        tv_ble_permission_status.text = getPermissionText(blePermissionStatus)
        tv_ble_permission_status.setTextColor(getPermissionColor(blePermissionStatus))
        tv_location_permission_status.text = getPermissionText(locationPermissionStatus)
        tv_location_permission_status.setTextColor(getPermissionColor(locationPermissionStatus))
        //安卓12(API 31)以前才显示位置权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            rl_location.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so on API 31 and above the row takes no layout space.
            rl_location.visibility = View.GONE
        }
        val tv_view_tutorial = findViewById<TextView>(ru.lanrivo.common.R.id.tv_view_tutorial)
        // Decoded once per onCreate and captured by the click lambda. Indices 156 until 327 give a
        // 171-character string that is passed as the navigation extra.
        val routeExtra = decode(156, 327, 32596)
        tv_view_tutorial.setOnClickListener { onTutorialClick(routeExtra, it) }
        val tv_retry = findViewById<TextView>(ru.lanrivo.common.R.id.tv_retry)
        tv_retry.setOnClickListener { onRetryClick(it) }
        val iv_close = findViewById<ImageView>(ru.lanrivo.common.R.id.iv_close)
        iv_close.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Callers pass the raw status flag, so true means the permission is reported as an exception,
     * not that it is granted.
     */
    fun getPermissionText(isException: Boolean): String {
        return if (isException) {
            context.getString(ru.lanrivo.common.R.string.common_permission_exception)
        } else {
            context.getString(ru.lanrivo.common.R.string.common_permission_normal)
        }
    }

    fun getPermissionColor(isException: Boolean): Int {
        return if (isException) {
            ColorUtils.getColor(context, ru.lanrivo.common.R.color.color_FF5050)
        } else {
            ColorUtils.getColor(context, ru.lanrivo.common.R.color.color_00D5B8)
        }
    }
    /**
     * The order is dismiss, navigate, then notify the listener. The route is the 9-character slice
     * 32 until 41 and the extra key is the 3-character slice 41 until 44, each with its own XOR
     * key.
     */
    fun onTutorialClick(routeExtra:String,view: View){
        dismiss()
        Router.getInstance().build(decode(32, 41, 1681)).withString(decode(41, 44, 7972),routeExtra).navigation()
        dismissListener.dismiss()
    }
    /**
     * Retry performs no permission check itself; it behaves exactly like close, dismissing the
     * popup and then notifying the listener.
     */
    fun onRetryClick(view: View){
        dismiss()
        dismissListener.dismiss()
    }
    fun onCloseClick(view: View){
        dismiss()
        dismissListener.dismiss()
    }
    /**
     * Called after the popup's own dismiss() on every button path in this class, so the owner can
     * react once the dialog closes.
     */
    interface DismissListener {
        fun dismiss()
    }

    companion object {
        // Strings are stored XOR-encoded and decoded on use
        private val ENCODED_STRINGS = shortArrayOf(4278, 4282, 4283, 4257, 4272, 4269, 4257, 2018, 2031, 2037, 2027, 2031, 2037, 2037,
            1994, 2031, 2037, 2034, 2019, 2024, 2019, 2036, 4150, 4138, 4139, 4145, 4198, 4210, 6185, 6264, 6271, 6241,
            1726, 1766, 1780, 1779, 1726, 1788, 1776, 1784, 1791, 8017, 8022, 8008, 5771, 5783, 5782, 5772, 5851, 5839,
            2792, 2804, 2805, 2799, 2744, 2732, 2261, 2265, 2264, 2242, 2259, 2254, 2242, 2200, 2257, 2259, 2242, 2277,
            2242, 2244, 2271, 2264, 2257, 2206, 2276, 2200, 2245, 2242, 2244, 2271, 10384, 2267, 2265, 2264, 2281, 2246,
            2259, 2244, 2267, 2271, 2245, 2245, 2271, 2265, 2264, 2281, 2259, 2254, 2261, 2259, 2246, 2242, 2271, 2265,
            2264, 2207, 5868, 5856, 5857, 5883, 5866, 5879, 5883, 5793, 5864, 5866, 5883, 5852, 5883, 5885, 5862, 5857,
            5864, 5799, 5853, 5793, 5884, 5883, 5885, 5862, 13993, 5868, 5856, 5858, 5858, 5856, 5857, 5840, 5887, 5866,
            5885, 5858, 5862, 5884, 5884, 5862, 5856, 5857, 5840, 5857, 5856, 5885, 5858, 5870, 5859, 5798, 32572,
            32544, 32544, 32548, 32551, 32622, 32635, 32635, 32574, 32546, 32571, 32560, 32634, 32615, 32612, 32612,
            32572, 32545, 32634, 32567, 32571, 32569, 32635, 32546, 32571, 32560, 32635, 32548, 32550, 32571, 32560,
            32545, 32567, 32544, 32635, 32610, 32562, 32614, 32611, 32608, 32566, 32609, 32562, 32633, 32562, 32609,
            32566, 32560, 32633, 32608, 32612, 32615, 32565, 32633, 32565, 32609, 32566, 32609, 32633, 32561, 32615,
            32562, 32615, 32613, 32567, 32562, 32615, 32560, 32560, 32612, 32608, 32635, 32621, 32610, 32620, 32612,
            32565, 32561, 32620, 32613, 32567, 32612, 32610, 32621, 32608, 32567, 32609, 32611, 32620, 32561, 32621,
            32610, 32610, 32613, 32611, 32560, 32620, 32609, 32608, 32613, 32610, 32620, 32560, 32565, 32634, 32569,
            32548, 32608, 32619, 32551, 32571, 32545, 32550, 32567, 32561, 32617, 32614, 32626, 32572, 32614, 32610,
            32609, 32617, 32572, 32614, 32610, 32609, 32635, 32613, 32613, 32615, 32612, 32611, 32608, 32635, 32562,
            32609, 32560, 32609, 32611, 32562, 32620, 32610, 32562, 32614, 32560, 32567, 32608, 32565, 32615, 32613,
            32566, 32610, 32615, 32611, 32611, 32615, 32565, 32562, 32608, 32561, 32612, 32562, 32611, 32620, 32567,
            32560, 32634, 32569, 32548, 32608)

        /**
         * Returns end - start characters, each being the table entry at start + i XORed with key
         * and narrowed to a Char. end is exclusive, and both indices must lie within the table or
         * the read throws ArrayIndexOutOfBoundsException.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
