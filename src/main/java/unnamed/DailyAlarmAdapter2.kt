/*
 * Binds each DailyAlarm to a list row, showing its name and its effective time formatted by
 * TimeFormatter with a pattern rebuilt from the companion's short table.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.R
import ru.lanrivo.common.entity.personalcenter.DailyAlarm

class DailyAlarmAdapter2(layoutResId: Int, mutableList: MutableList<DailyAlarm>) :
    BaseQuickAdapter<DailyAlarm, BaseViewHolder>(layoutResId, mutableList) {
    override fun convert(baseViewHolder: BaseViewHolder, dailyAlarm: DailyAlarm) {
        baseViewHolder.setText(R.id.tv_behavior_name, dailyAlarm.dailyAlarmName)
        baseViewHolder.setText(
            R.id.tv_behavior_time, TimeFormatter.format(
                dailyAlarm.alarmEffectiveTime, decodeString(14, 19, 4656)
            )
        )
    }

    private companion object {
        private val encodedStrings = shortArrayOf(8659, 8662, 8643, 8662, 949, 946, 945, 953, 952, 943, 237, 240, 225, 233, 4728, 4728, 4618, 4701, 4701)

        /**
         * Rebuilds text by XOR-ing the entries from index i up to but not including i1 with key
         * i2, so (14, 19, 4656) yields a five-character string.
         */
        private fun decodeString(i: Int, i1: Int, i2: Int): String {
            val cs = CharArray(i1 - i)
            for (i3 in 0..<i1 - i) {
                cs[i3] = (encodedStrings[i + i3].toInt() xor i2).toChar()
            }
            return String(cs)
        }
    }
}
