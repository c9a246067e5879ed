/*
 * Binds each EcoSensorEntity to one list row, filling three text views through string resources
 * with its identify code, activation time and connection code. The submit view is registered as a
 * child click view, so taps on it reach the adapter's child-click listener and are not handled
 * here.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.Device.EcoSensorEntity
import ru.lanrivo.device.R

class EcoSensorAdapter(
    layoutResId: Int,
    data: ArrayList<EcoSensorEntity>
) : BaseQuickAdapter<EcoSensorEntity, BaseViewHolder>(layoutResId, data) {
    init {
        addChildClickViewIds(R.id.tv_submit)
    }

    public override fun convert(helper: BaseViewHolder, item: EcoSensorEntity) {
        helper.setText(
            R.id.tv_sensor_code,
            context.getString(R.string.common_sensor_identification_code, item.identifyCode)
        )
        // A null activeTime is passed to the formatter as 0 instead of leaving the time view
        // unset.
        val activeTime: Long? = item.activeTime
        // The time pattern is a 16-character string decoded from the table below.
        val strTime: String = TimeFormatter.formatTime(
            activeTime ?: 0L,
            decode(14, 30, 3227)
        )
        helper.setText(
            R.id.tv_time,
            context.getString(R.string.device_eco_device_item_sensor_activate_time, strTime)
        )
        helper.setText(
            R.id.tv_emitter_code,
            context.getString(R.string.device_eco_device_item_assembly_emitter_code, item.connectionCode)
        )
    }

    companion object {
        private val encodedChars: ShortArray = shortArrayOf(
            9877, 9872, 9861, 9872, 5412, 5411, 5408, 5416, 5417, 5438,
            1441, 1468, 1453, 1445, 3298, 3298, 3298, 3298, 3252, 3286,
            3286, 3252, 3327, 3327, 3259, 3283, 3283, 3233, 3318, 3318
        )

        // XOR-decodes a slice of the encoded character table.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The slice runs from start inclusive to end exclusive, and every entry is XORed with
            // the same key.
            val result = CharArray(end - start)
            for (index in 0 until end - start) {
                result[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
