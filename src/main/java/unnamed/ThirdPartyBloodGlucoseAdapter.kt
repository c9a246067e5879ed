/*
 * Binds ThirdPartyBloodGlucoseEntity records into list rows, each showing a descending index, the
 * record time formatted with a decoded pattern and the glucose value after toDisplayUnit.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity
import ru.lanrivo.device.R

class ThirdPartyBloodGlucoseAdapter(layoutResId: Int, data: MutableList<ThirdPartyBloodGlucoseEntity>) : mu<ThirdPartyBloodGlucoseEntity, BaseViewHolder>(layoutResId, data) {

    // Total number of records; the index column counts down from it
    var totalCount: Int = 0

    override fun u0(helper: BaseViewHolder, item: ThirdPartyBloodGlucoseEntity) {
        // With totalCount 10, the row at layout position 0 shows 10 and position 9 shows 1;
        // totalCount must be kept in step with the data for numbering to end at 1.
        helper.setText(R.id.tv_index, (totalCount - helper.layoutPosition).toString())
        helper.setText(
            R.id.tv_time, item.time.formatTime(decode(14,30,7335))
        )
        helper.setText(
            R.id.tv_bg_value,
            item.glucoseValue.toFloat().toDisplayUnit().toString()
        )
    }

    companion object {
        private fun decode(start: Int, end: Int, key: Int): String = String(CharArray(end - start) { (encodedChars[it + start].toInt() xor key).toChar() })

        private val encodedChars = shortArrayOf(6026,6031,6037,6034,11356,11355,11352,11344,11345,11334,2381,2384,2369,2377,7390,7390,7390,7390,7304,7402,7402,7304,7363,7363,7303,7407,7407,7325,7370,7370,339,334,351,343,276,349,342,335,345,341,329,351,364,347,342,335,351)
    }
}
