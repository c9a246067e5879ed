/*
 * Centered XPopup dialog that alerts about a relative's high or low glucose reading. onCreate
 * caches the view references, and the caller must then call showAlarm to fill them. The three
 * buttons go through static handlers that call z(). The half-hour button also stamps the current
 * time into AppState. The time pattern is rebuilt at run time from the XOR-masked ENCODED table.
 */
package ru.lanrivo.guardianship.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import ru.lanrivo.guardianship.R

import unnamed.AppState
import unnamed.TimeFormatter

class RelativesBsAlarmPop(context: Context) : CenterPopupView(context) {

    /**
     * These fields stay null until onCreate binds them. Because showAlarm uses safe calls, calling
     * it earlier updates nothing and raises no error.
     */
    var titleView: TextView? = null
    var valueView: TextView? = null
    var unitView: TextView? = null
    var timeView: TextView? = null
    var iconView: ImageView? = null

    public override fun getImplLayoutId(): Int {
        return R.layout.guardianship_pop_relatives_bs_alarm
    }

    /**
     * When high is true, this uses the high-tip icon, orange text and the high status string, and
     * false uses the low variants. The status string is then placed with name into the title
     * format string.
     */
    fun showAlarm(name: String, time: Long, value: String, unit: String, high: Boolean) {
        val status: String
        if (high) {
            iconView?.setImageResource(R.drawable.ic_pop_bs_high_tip)
            valueView?.setTextColor(resources.getColor(R.color.color_ff7a00))
            status = context.getString(R.string.guardianship_glucose_high)
        } else {
            iconView?.setImageResource(R.drawable.ic_pop_bs_low_tip)
            valueView?.setTextColor(resources.getColor(R.color.color_FF0008))
            status = context.getString(R.string.guardianship_glucose_low)
        }
        titleView?.text = context.getString(R.string.guardianship_current_glucose_high_or_low, name, status)
        valueView?.text = value
        unitView?.text = unit
        // The pattern is ENCODED entries 90 through 100 unmasked with key 7247, which gives 11
        // characters.
        timeView?.text = TimeFormatter.formatMillis(time,
            decode(90, 101, 7247))
    }

    public override fun onCreate() {
        super.onCreate()
        titleView = findViewById(R.id.tv_title)
        valueView = findViewById(R.id.tv_bs_value)
        unitView = findViewById(R.id.tv_bs_value_unit)
        timeView = findViewById(R.id.tv_bs_time_value)
        iconView = findViewById(R.id.iv_icon)

        val pop = this
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { view ->
            onCloseClicked(pop, view)
        }
        findViewById<TextView>(R.id.tv_i_known).setOnClickListener { view ->
            onKnownClicked(pop, view)
        }
        findViewById<TextView>(R.id.tv_close_except_half_hour).setOnClickListener { view ->
            onCloseHalfHourClicked(pop, view)
        }
    }

    companion object {
        /**
         * This table is read only through decode, with bounds and key supplied by the caller.
         * Changing an entry changes the text of any slice that covers it.
         */
        private val ENCODED = shortArrayOf(2494, 2482, 2483, 2473, 2488, 2469, 2473, 5493, 5481, 5480, 5490, 5413, 5425, 2640,
            2636, 2637, 2647, 2560, 2580, 7234, 7262, 7263, 7237, 7186, 7174, 2364, 2355, 2367, 2359, 7923, 7906, 7879,
            7920, 7933, 7908, 7924, 6699, 6704, 6711, 6698, 12142, 12129, 12071, 12079, 12142, 12148, 12111, 12142,
            12128, 12143, 12078, 12156, 12045, 12071, 12071, 12071, 12071, 12071, 12071, 12071, 12071, 12071, 12071,
            12071, 3873, 12142, 12151, 12120, 12128, 12139, 12146, 12132, 12136, 12148, 12130, 12120, 12139, 12136,
            12144, 12078, 12045, 12071, 12071, 12071, 12071, 12071, 12071, 12071, 12071, 12154, 7170, 7170, 7266, 7211,
            7211, 7279, 7175, 7175, 7285, 7202, 7202)

        // Rebuilds a string stored XOR-masked in ENCODED between start and end.
        private fun decode(start: Int, end: Int, key: Int): String {
            // end is exclusive, so decode(90, 101, 7247) builds 101 - 90 = 11 chars. Each char is
            // the entry XORed with key and then narrowed to Char.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        @JvmStatic
        fun onCloseClicked(pop: RelativesBsAlarmPop, view: View) {
            pop.z()
        }

        @JvmStatic
        fun onKnownClicked(pop: RelativesBsAlarmPop, view: View) {
            pop.z()
        }

        @JvmStatic
        fun onCloseHalfHourClicked(pop: RelativesBsAlarmPop, view: View) {
            pop.z()
            // Stored after z(), and only from this button. The time comes from
            // System.currentTimeMillis, the same epoch-millisecond clock that showAlarm's time
            // argument is formatted from.
            AppState.setBsAlarmCloseTime(System.currentTimeMillis())
        }
    }
}
