package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.Device.EcoSensorEntity
import ru.lanrivo.launcher.R

/**
 * The ECO history device pop-up's list: each kept sensor with its identification and transmitter
 * connection codes; one row at a time is the selected one (marked selected), none at first.
 */
class EcoSensorAdapter2(
    layoutResId: Int,
    data: MutableList<EcoSensorEntity>
) : BaseQuickAdapter<EcoSensorEntity, BaseViewHolder>(layoutResId, data) {
    private var selectedPosition = -1

    public override fun convert(helper: BaseViewHolder, item: EcoSensorEntity) {
        helper.setText(
            R.id.tv_sensor_code,
            context.getString(R.string.common_sensor_identification_code, item.identifyCode)
        )
        helper.setText(
            R.id.tv_emitter_code,
            context.getString(R.string.device_eco_device_item_assembly_emitter_code, item.connectionCode)
        )
        helper.itemView.isSelected = helper.adapterPosition == selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedItem(): EcoSensorEntity? = data.getOrNull(selectedPosition)
}
