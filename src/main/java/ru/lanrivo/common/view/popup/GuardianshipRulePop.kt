/*
 * Shows a bottom sheet where the user picks one integer setting on a RuleView scale; type chooses
 * the title, the unit and the scale setup for one of four settings. onCreate writes the starting
 * number into tv_num, configures the scale and wires the buttons, and every scale movement then
 * rewrites tv_num through onRuleValueChanged. On confirm the number is read back out of tv_num and
 * handed to RuleValueListener, so that label is the only state carried between the scale and the
 * callback.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import ru.lanrivo.common.view.RuleView
import unnamed.DensityUtil
import unnamed.NullEmptyUtils

class GuardianshipRulePop(context: Context, val ruleValueListener: RuleValueListener, val type: Int, val currentValue: Float) : BottomPopupView(context) {
    /**
     * Receives the confirmed number exactly as tv_num displays it, which for type 2 is the mapped
     * count (0, 1, 3, 5 or 10), not the scale position.
     */
    interface RuleValueListener {
        fun onValueSelected(num: Int)
    }

    override fun getImplLayoutId(): Int {
        return ru.lanrivo.common.R.layout.guardianship_pop_rule
    }

    override fun onCreate() {
        super.onCreate()
        //实例化各个View
        val tv_cancel = findViewById<TextView>(ru.lanrivo.common.R.id.tv_cancel)
        val tv_title = findViewById<TextView>(ru.lanrivo.common.R.id.tv_title)
        val tv_content = findViewById<TextView>(ru.lanrivo.common.R.id.tv_content)
        val tv_num = findViewById<TextView>(ru.lanrivo.common.R.id.tv_num)
        val tv_unit = findViewById<TextView>(ru.lanrivo.common.R.id.tv_unit)
        val rule = findViewById<RuleView>(ru.lanrivo.common.R.id.rule)
        val tv_confirm = findViewById<TextView>(ru.lanrivo.common.R.id.tv_confirm)
        //第一次进入
        val firstValue = currentValue.toInt()
        tv_num.text = "$firstValue"
        when (type) {
            1 -> {//检测数据频率

                tv_title.text = context.getString(ru.lanrivo.common.R.string.guardianship_refresh_interval)
                tv_unit.text = context.getString(ru.lanrivo.common.R.string.personalcenter_bs_alarm_snooze_interval_unit)
                rule.setValue(5f, 30f, currentValue, 5f, 2, DensityUtil.dp2px(60f))
            }
            2 -> {//提醒
                tv_title.text = context.getString(ru.lanrivo.common.R.string.personalcenter_bs_alarm_repeat_reminders)
                tv_content.text = context.getString(ru.lanrivo.common.R.string.personalcenter_bs_alarm_repeat_reminders_tip)
                tv_unit.text = context.getString(ru.lanrivo.common.R.string.personalcenter_bs_alarm_repeat_reminders_unit)
                // Type 2 uses scale positions 0, 2, 4, 6 and 8 and maps the stored count onto
                // them: 0→0, 1→2, 3→4, 5→6, and any other value, such as 10, to 8.
                // onRuleValueChanged applies the reverse mapping.
                rule.setValue(
                    0f,
                    8f,
                    if (currentValue.toInt() == 0) {
                        0f
                    } else if (currentValue.toInt() == 1) {
                        2f
                    } else if (currentValue.toInt() == 3) {
                        4f
                    } else if (currentValue.toInt() == 5) {
                        6f
                    } else {
                        8f
                    },
                    2f,
                    2, DensityUtil.dp2px(80f)
                )
            }
            3 -> {//报警间隔 Alarm interval
                tv_unit.text = context.getString(ru.lanrivo.common.R.string.personalcenter_bs_alarm_snooze_interval_unit)
                tv_title.text = context.getString(ru.lanrivo.common.R.string.personalcenter_alarm_interval)
                //如果当前值为0，默认5
                var max5 = if (currentValue == 0f) 5f else currentValue
                rule.setValue(5f, 60f, max5, 5f, 2, DensityUtil.dp2px(60f))
                // Overwrites the label set earlier so that a stored 0 shows as 5, matching the
                // position given to the scale.
                tv_num.text = "${max5.toInt()}"
            }
            4 -> {//漏测报警间隔 Missed measurement alarm interval
                tv_unit.text = context.getString(ru.lanrivo.common.R.string.personalcenter_bs_alarm_snooze_interval_unit)
                tv_title.text = context.getString(ru.lanrivo.common.R.string.personalcenter_missing_interval)
                rule.setValue(10f, 120f, currentValue, 10f, 2, DensityUtil.dp2px(60f))
            }
        }
        tv_cancel.setOnClickListener { dismissOnCancelClick(it) }
        tv_confirm.setOnClickListener { onConfirmClick(tv_num, it) }
        // The change listener is registered after setValue, so any change callback the scale might
        // raise while it is configured above does not reach onRuleValueChanged.
        rule.setOnValueChangedListener { value -> onRuleValueChanged(tv_num, value) }
    }

    fun dismissOnCancelClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses first and then parses tv_num. The label only ever holds integer text written by
     * this class, and an empty label skips the callback.
     */
    fun onConfirmClick(view: TextView, view1: View) {
        dismiss()
        val valueStr = view.text.toString()
        if (NullEmptyUtils.isNotEmpty(valueStr)) {
            val valueInt = valueStr.toInt()
            ruleValueListener?.onValueSelected(valueInt)
        }
    }

    /**
     * Truncates the scale value and writes it to tv_num. Types 1, 3 and 4 show it directly. Type 2
     * turns a position into a count (e.g. 4.0 → 4 → 3, and 8 or any unlisted position → 10). Any
     * other type leaves the label untouched.
     */
    fun onRuleValueChanged(view: TextView, value: Float) {
        val valueInt = value.toInt()
        when (type) {
            1, 3, 4 -> {//检测数据频率，报警间隔
                view.text = "$valueInt"
            }
            2 -> {//提醒
                view.text = "${
                    when (valueInt) {
                        0 -> {
                            0
                        }
                        2 -> {
                            1
                        }
                        4 -> {
                            3
                        }
                        6 -> {
                            5
                        }
                        else -> {
                            10
                        }
                    }
                }"

            }
        }
    }
}
