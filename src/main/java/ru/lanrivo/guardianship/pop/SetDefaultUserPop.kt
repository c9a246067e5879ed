/*
 * Centered XPopup prompt that points the user to default-user settings. The close icon only calls
 * z(). The go-setting button calls z(), clears the default-user tip flag in AppState, and then
 * calls navigation() on a route string decoded from the XOR-masked ENCODED table.
 */
package ru.lanrivo.guardianship.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import ru.lanrivo.guardianship.R

import unnamed.AppState
import unnamed.Router as d_2

class SetDefaultUserPop(context: Context) : CenterPopupView(context) {

    public override fun getImplLayoutId(): Int {
        return R.layout.guardianship_pop_set_default_user
    }

    public override fun onCreate() {
        super.onCreate()
        val pop = this
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { view ->
            onCloseClicked(pop, view)
        }
        findViewById<TextView>(R.id.tv_go_setting).setOnClickListener { view ->
            onGoSettingClicked(pop, view)
        }
    }

    companion object {
        /**
         * Read only through decode. Each slice must be unmasked with its matching key to give
         * meaningful text.
         */
        private val ENCODED = shortArrayOf(8216, 8212, 8213, 8207, 8222, 8195, 8207, 6410, 6422, 6423, 6413, 6490, 6478, 2740,
            2728, 2729, 2739, 2788, 2800, 5715, 5659, 5641, 5661, 5646, 5656, 5653, 5661, 5650, 5647, 5652, 5653, 5644,
            5715, 5647, 5657, 5640, 5715, 5656, 5657, 5658, 5661, 5641, 5648, 5640, 5715, 5647, 5652, 5651, 5643, 5715,
            5641, 5647, 5657, 5646)

        // Rebuilds a string stored XOR-masked in ENCODED between start and end.
        private fun decode(start: Int, end: Int, key: Int): String {
            // end is exclusive, so decode(19, 54, 5756) builds 54 - 19 = 35 chars, each being the
            // entry XORed with key.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        @JvmStatic
        fun onCloseClicked(pop: SetDefaultUserPop, view: View) {
            pop.z()
        }

        @JvmStatic
        fun onGoSettingClicked(pop: SetDefaultUserPop, view: View) {
            pop.z()
            // The flag is cleared before the navigation call, so it is already off if that call
            // throws.
            AppState.setDefaultUserTipEnabled(false)
            d_2.i().c(decode(19, 54, 5756))
                .navigation()
        }
    }
}
