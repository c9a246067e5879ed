/*
 * Binds each BleDeviceState to a rowing machine row with its device name, or an empty string when
 * bleDevice or its name is null, and its status message. The select icon is visible only while
 * connected.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.device.R

/**
 *划船机
 */
class RowingDeviceAdapter (layout: Int, list: MutableList<BleDeviceState>):
    BaseQuickAdapter<BleDeviceState, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder, item: BleDeviceState) {
        helper.setText(R.id.tv_rowing_name, item.bleDevice?.name ?: "")
        helper.setText(R.id.tv_rowing_mode, item.statusMessage)
        helper.setVisible(R.id.iv_select, item.connected)
    }
}
