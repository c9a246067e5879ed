/*
 * Shows a centered alert for a single glucose reading that is above or below range. Callers store
 * the reading, direction and reminder time with setAlarmData, then call updateViews to push them
 * into the views that onCreate looks up from the layout. Both buttons found in onCreate are wired
 * to the same handler, z().
 */
package ru.lanrivo.bsmonitoring.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.bsmonitoring.R
import unnamed.DateUtils2
import unnamed.GlucoseStats2
import unnamed.UserSettingsStore

class BsEcoAlarmPop(context: Context) : CenterPopupView(context) {

    /**
     * These view references stay null until onCreate binds them, so a call to updateViews before
     * that changes nothing visible because of the safe calls.
     */
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var valueText: TextView? = null
    private var unitText: TextView? = null
    private var reminderTimeText: TextView? = null

    private var value: Float = 0f
    private var high: Boolean = false
    private var reminderTime: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.bsmonitoring_pop_eco_bsmonitoring_value_tip
    }

    /**
     * Only stores the values; nothing on screen changes until updateViews runs.
     */
    fun setAlarmData(value: Float, high: Boolean, reminderTime: String) {
        this.value = value
        this.high = high
        this.reminderTime = reminderTime
    }

    fun updateViews() {
        try {
            // The unit label comes from the user settings under the key from
            // DateUtils2.getUnitKey, so it is the same whether high is true or false.
            val unit = UserSettingsStore.getInstance().getUnit(DateUtils2.getUnitKey())

            // The high flag picks title, value color and icon as one set: true gives the
            // high-reading title with color_ff7a00, false gives the low-reading title with
            // color_FF0008.
            if (high) {
                titleView?.setText(R.string.eco_bsmonitoring_props_record_edit_pop_bsmonitoring_value_tip_tip_high_title)
                valueText?.setTextColor(resources.getColor(R.color.color_ff7a00))
                iconView?.setImageResource(R.drawable.ic_pop_bs_high_tip)
            } else {
                titleView?.setText(R.string.eco_bsmonitoring_props_record_edit_pop_bsmonitoring_value_tip_tip_low_title)
                valueText?.setTextColor(resources.getColor(R.color.color_FF0008))
                iconView?.setImageResource(R.drawable.ic_pop_bs_low_tip)
            }

            // The stored value is passed through GlucoseStats2.toDisplayUnit before being shown.
            valueText?.text = GlucoseStats2.toDisplayUnit(value).toString()
            unitText?.text = unit

            // Format reminder time with the proper localized string
            reminderTimeText?.text = resources.getString(R.string.bsmonitoring_eco_pop_bsmonitoring_value_reminder_time, reminderTime)
        } catch (e: Exception) {
            // Any exception while filling the views is only logged at debug level, so views set
            // before the failure keep their new content.
            LogUtils.dTag(BsEcoAlarmPop::class.java.simpleName, e.message)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val closeBtn = findViewById<ImageView>(R.id.iv_close)
        val iKnownBtn = findViewById<TextView>(R.id.tv_i_known)
        closeBtn.setOnClickListener { z() }
        iKnownBtn.setOnClickListener { z() }

        titleView = findViewById(R.id.tv_title)
        valueText = findViewById(R.id.tv_bs_value)
        unitText = findViewById(R.id.tv_bs_unit)
        reminderTimeText = findViewById(R.id.tv_reminder_time)
        iconView = findViewById(R.id.iv_icon)
    }
}
