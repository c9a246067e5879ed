/*
 * Builds an attached popup that summarizes one record: its start time, a type label and a content
 * line chosen by `punchRecord.type`. Callers must set `containerBg` and `punchRecord` before the
 * popup is created, because `onCreate` reads both at once. For each known type, the label uses the
 * record's own text when present and otherwise a string resource. The content line is either
 * filled in or hidden with `GONE`. The detail link calls `z()` and then routes to a path looked up
 * from the type, passing the type and the whole record. Format patterns, suffixes and extra keys
 * come from `decode` over this class's own `encoded` array.
 */
package ru.lanrivo.common.view

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.core.AttachPopupView

import ru.lanrivo.common.R
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity

import unnamed.ActionTypeLabels
import unnamed.AppState
import unnamed.GlucoseStats2
import unnamed.Router
import unnamed.TimeFormatter
import unnamed.UserSettingsStore

/**
 * 图标点击弹窗
 */
class PunchRecordIconClickPop(context: Context) : AttachPopupView(context) {

    /**
     * Applied in `onCreate` with `setBackgroundResource`, so a value of 0 leaves the container
     * with no background.
     */
    var containerBg: Int = 0

    /**
     * 记录的数据
     */
    lateinit var punchRecord: LifeEventEntity.RecordsDTO


    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_punch_record_icon_click
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ConstraintLayout>(R.id.cst_bg).setBackgroundResource(containerBg)
        val tvPunchTime = findViewById<TextView>(R.id.tv_punch_time)
        // Uses a 5-char pattern from `decode(76, 81, ...)`.
        tvPunchTime.text =
            TimeFormatter.format(punchRecord.actionStartTime, decode(76, 81, 24860))

        val tvType = findViewById<TextView>(R.id.tv_punch_type)
        val tvContent = findViewById<TextView>(R.id.tv_punch_content)

        findViewById<TextView>(R.id.tv_punch_check_detail).setOnClickListener {

            // `z()` runs before navigation starts.
            z()

            val urlKey = ActionTypeLabels.labelFor(punchRecord.type)
            // `labelFor(type)` supplies the route path. The type goes in as an int and the record
            // as a Serializable, each under a decoded key.
            Router.getInstance()
                .build(urlKey)
                .withInt(decode(43, 53, 11609), punchRecord.type)
                .withSerializable(decode(53, 65, 7983), punchRecord)
                .navigation()
        }
        // A type not listed here leaves `tvType` and `tvContent` with the layout's own text.
        when (punchRecord.type) {
            // 餐食
            ActionRecordEnum.FOOD.type -> {
                val type = punchRecord.actionData?.eventType
                // Food always shows the content row, even when it is empty, unlike the other
                // types.
                val content = punchRecord.actionData?.eventDetail ?: ""
                tvType.text = if (type.isNullOrEmpty()) {
                    context.getString(R.string.common_diet)
                } else {
                    type
                }
                tvContent.text = content
            }

            // 运动
            ActionRecordEnum.SPORTS.type -> {


                val type = punchRecord.actionData?.eventType
                val content = punchRecord.actionData?.eventConsume
                tvType.text = if (type.isNullOrEmpty()) {
                    context.getString(R.string.bsmonitoring_motion)
                } else {
                    type
                }
                if (content.isNullOrEmpty()) {
                    tvContent.visibility = View.GONE
                } else {
                    // The result is label, a space, the value and a 4-char decoded suffix; for
                    // example, consume "120" gives label + " 120" + suffix.
                    tvContent.text =
                        context.getString(R.string.bsmonitoring_burn_calories) + " " + content + decode(
                            81,
                            85,
                            20661
                        )
                }
            }

            // 口服药
            ActionRecordEnum.MEDICATIONS.type -> {
                val type = punchRecord.actionData?.eventType
                tvType.text = if (type.isNullOrEmpty()) {
                    context.getString(R.string.bsmonitoring_medication)
                } else {
                    type
                }

                val content = punchRecord.actionData?.eventDetail
                if (content.isNullOrEmpty()) {
                    tvContent.visibility = View.GONE
                } else {
                    tvContent.text = content
                }
            }

            // 胰岛素
            ActionRecordEnum.INSULIN.type -> {
                val type = punchRecord.actionData?.eventType
                tvType.text = if (type.isNullOrEmpty()) {
                    context.getString(R.string.bsmonitoring_insulin)
                } else {
                    type
                }
                val breakfastEventDetail = punchRecord.actionData?.eventDetail
                val breakfastEventConsume = punchRecord.actionData?.eventConsume
                val unit = punchRecord.actionData?.unit
                // The row is hidden only when all three fields are null or empty.
                if (breakfastEventDetail.isNullOrEmpty() &&
                    breakfastEventConsume.isNullOrEmpty() &&
                    unit.isNullOrEmpty()
                ) {
                    tvContent.visibility = View.GONE
                } else {
                    // The format is consume, then unit, a comma and detail, with missing parts
                    // left empty. For example, "6", "U" and "before lunch" give "6U,before lunch",
                    // and detail "x" alone gives ",x".
                    tvContent.text =
                        "${breakfastEventConsume.orEmpty()}${unit.orEmpty()},${breakfastEventDetail.orEmpty()}"
                }

            }

            // 指尖血
            ActionRecordEnum.FINGER_BLOOD.type -> {
                tvType.text = context.getString(R.string.common_finger_blood)

                val content = punchRecord.actionData?.eventDetail
                // The value must parse as a number, whole or decimal; anything else hides the row.
                if (content.isNullOrEmpty() || content.toFloatOrNull() == null) {
                    tvContent.visibility = View.GONE
                } else {
                    // The unit setting is read for the current user id, and the same string is
                    // appended after the value.
                    val lastBetUnit = UserSettingsStore.getInstance().getUnit(AppState.getUserId())
                    // Only an exact match with the 6-char decoded value sets `isMgUnit`, which is
                    // passed to `formatGlucose`.
                    val isMgUnit = lastBetUnit == decode(85, 91, 32270)
                    tvContent.text = GlucoseStats2.formatGlucose(
                        content.toFloat(),
                        isMgUnit
                    ).toString() + " $lastBetUnit"
                }
            }

            // 睡眠
            ActionRecordEnum.SLEEP.type -> {
                tvType.text = context.getString(R.string.common_sleep)

                // Only the start time is shown, with an 11-char decoded pattern passed as the
                // format argument of `personalcenter_sleep_time2`.
                val item1Title = TimeFormatter.format(
                    punchRecord.actionStartTime,
                    decode(91, 102, 27958)
                )
                tvContent.text = context.getString(
                    R.string.personalcenter_sleep_time2,
                    item1Title
                )
            }

            // 身体状态
            ActionRecordEnum.PHYSICAL_STATE.type -> {
                val type = punchRecord.actionData?.eventDetail
                // The label comes from `eventDetail`, not `eventType`, and the content row is left
                // as it is.
                tvType.text = type ?: ""
            }
        }
    }

    companion object {
        private val encoded = shortArrayOf(
            3327, 3315, 3314, 3304, 3321, 3300, 3304, 2829, 2833, 2832, 2826, 2909, 2889, 647, 642,
            665, 660, 671, 677, 658, 660, 664, 645, 659, 2421, 2423, 2406, 2387, 2417, 2406, 2427, 2429, 2428, 2370,
            2419, 2406, 2426, 2362, 2406, 2411, 2402, 2423, 2363, 11576, 11578, 11565, 11568, 11574, 11575, 11533,
            11552, 11561, 11580, 8031, 8026, 8001, 8012, 8007, 8048, 8011, 8010, 8027, 8014, 8006, 8003, 27000, 27005,
            26982, 26987, 26976, 26970, 26989, 26987, 26983, 27002, 26988, 24916, 24916, 24870, 24945, 24945, 20734,
            20694, 20692, 20697, 32355, 32355, 32353, 32354, 32289, 32322, 28027, 28027, 27931, 27986, 27986, 27926,
            28030, 28030, 27916, 27995, 27995, 16166, 16163, 16184, 16181, 16190, 16132, 16179, 16181, 16185, 16164,
            16178
        )

        // 解码混淆存储的字符串
        private fun decode(start: Int, end: Int, mask: Int): String {
            // Same XOR scheme as other companions, but over this class's own array, so the indices
            // only make sense against it.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor mask).toChar()
            }
            return String(chars)
        }
    }

}
