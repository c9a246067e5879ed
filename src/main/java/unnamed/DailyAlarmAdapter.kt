/*
 * Fills each daily-alarm row with the alarm's name and its effective time, formatted by
 * TimeFormatter using a pattern decoded from the XOR table. It also sizes and shows or hides a
 * container, depending on whether the alarm's action type is the insulin type.
 */
package unnamed

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import ru.lanrivo.common.R
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.personalcenter.DailyAlarm

class DailyAlarmAdapter // constructor
    (layoutResId: Int, data: MutableList<DailyAlarm>) :
    mu<DailyAlarm, BaseViewHolder>(layoutResId, data) {

    // XOR-encoded characters; decode reads a slice of this array and applies one key to every
    // entry in that slice.
    private val table = shortArrayOf(7729, 7732, 7713, 7732, 163, 164, 167, 175, 174, 185, 936, 949, 932, 940, 5088, 5088, 5010, 5061, 5061)

    // 解码异或混淆的字符串
    private fun decode(start: Int, end: Int, key: Int): String {
        // The result has end - start characters, so decode(14,19,5032) reads entries 14 to 18 and
        // returns 5 characters.
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (table[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    override fun u0(holder: BaseViewHolder, item: DailyAlarm) {
        holder.setText(
            R.id.tv_behavior_name,
            item.getDailyAlarmName()
        )

        holder.setText(
            R.id.tv_behavior_time,
            TimeFormatter.formatTime(item.getAlarmEffectiveTime(), decode(14,19,5032))
        )

        val cstContainer = R.id.cst_container
        val cstContainerView = holder.getView<ConstraintLayout>(cstContainer)
        val cstContainerLP = cstContainerView.layoutParams
        // Both branches set the width, the height and the visibility, because a recycled row keeps
        // whatever an earlier bind left on it.
        if (item.getAlarmActionType() == ActionRecordEnum.INSULIN.getType()) {
            cstContainerLP.width = ViewGroup.LayoutParams.MATCH_PARENT
            cstContainerLP.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.setGone(cstContainer, false)
        } else {
            // A non-insulin row is shrunk to zero size as well as marked gone.
            cstContainerLP.width = 0
            cstContainerLP.height = 0
            holder.setGone(cstContainer, true)
        }
        // Assigning the params back to the view is what applies the edited width and height.
        cstContainerView.layoutParams = cstContainerLP
    }
}
