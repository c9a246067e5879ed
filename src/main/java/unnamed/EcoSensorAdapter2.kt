/*
 * Binds eco sensor entries into list rows and marks the row at selectedPosition with a distinct
 * outline background and a visible check icon. Each row shows the emitter code, identify code and
 * formatted activation time through string resources. Callers change the selection with
 * setSelectedPosition, which redraws every row, and read it back with getSelectedItem.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.Device.EcoSensorEntity
import ru.lanrivo.launcher.R

class EcoSensorAdapter2(layoutResId: Int, data: MutableList<EcoSensorEntity>) :
    BaseQuickAdapter<EcoSensorEntity, BaseViewHolder>(layoutResId, data) {

    @JvmField
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: EcoSensorEntity) {
        // A row counts as selected when its position from getItemPosition equals selectedPosition;
        // this one flag drives both the background and the icon.
        val isSelected = selectedPosition == getItemPosition(item)
        helper.setBackgroundResource(
            R.id.lay_parent,
            if (isSelected) R.drawable.bg_radius12_00afaa_stroke
            else R.drawable.bg_radius12_d4d5d9_stroke
        )

        // 展示发射器编号
        helper.setText(
            R.id.tv_emitter_code, context.getString(
                R.string.device_eco_device_item_emitter_code, item.connectionCode
            )
        )

        // 展示传感器编号
        helper.setText(
            R.id.tv_sensor_code, context.getString(
                R.string.common_sensor_identification_code, item.identifyCode
            )
        )

        // 展示激活时间
        helper.setText(
            R.id.tv_time, context.getString(
                R.string.common_sensor_activation_time2,
                TimeFormatter.formatTime(item.activeTime ?: 0L, decode(14, 30, 3823))
            )
        )

        // 选中状态
        helper.setVisible(R.id.iv_select, isSelected)
    }

    fun getSelectedItem(): EcoSensorEntity? {
        // Returns null when the index is at or past the end, for example position 0 on an empty
        // list.
        if (selectedPosition >= data.size) return null
        return data[selectedPosition]
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds all rows, since both the previously and the newly selected rows must change
        // their look.
        notifyDataSetChanged()
    }

    companion object {
        // 混淆后的字符串数据
        private val ENCODED = shortArrayOf(
            8015, 8010, 8016, 8023, 4890, 4893, 4894, 4886, 4887, 4864, 10321, 10316, 10333, 10325,
            3734, 3734, 3734, 3734, 3776, 3746, 3746, 3776, 3723, 3723, 3791, 3751, 3751, 3797, 3714, 3714
        )

        // 按区间与密钥还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each char is its stored short XOR key, taken over the half-open range from start
                // until end.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
