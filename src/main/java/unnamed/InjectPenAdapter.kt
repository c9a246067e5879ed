package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.Device.InjectPenBean
import ru.lanrivo.device.R

/**
 * The user's insulin pens on the pen screen, one card each: name (the remark when there is one),
 * drug, remaining dose and battery as the pen last reported them, and connect (not connected) or
 * sync (connected, connectStatus 1).
 */
class InjectPenAdapter(layoutResId: Int, data: MutableList<InjectPenBean>) :
    BaseAdapter2<InjectPenBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: InjectPenBean) {
        holder.setText(R.id.tv_inject_pen_name, if (item.injectPenRemark.isNullOrEmpty()) item.injectPenName else item.injectPenRemark)
        holder.setText(R.id.tv_inject_pen_drug_name, item.injectPenDrugName)
        holder.setText(R.id.tv_inject_pen_remaining_dose, item.remainingDose)
        holder.setText(R.id.tv_inject_pen_battery, item.injectPenBattery)
        holder.setText(R.id.tv_connect_or_sync, if (item.connectStatus == 1) R.string.device_inject_pen_sync else R.string.device_inject_pen_connect)
    }
}
