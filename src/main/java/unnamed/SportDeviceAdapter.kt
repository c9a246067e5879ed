/*
 * Fills each sport-device row: u0 writes the item's deviceType and deviceDes into the
 * tv_device_type and tv_device_description views of the row layout given by layoutResId.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.entity.SportDeviceBean

class SportDeviceAdapter(layoutResId: Int, data: List<SportDeviceBean>?) :
    BaseQuickAdapter<SportDeviceBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Both fields go to setText as they are, with no formatting applied.
     */
    override fun u0(helper: BaseViewHolder, item: SportDeviceBean) {
        helper.setText(R.id.tv_device_type, item.deviceType)
        helper.setText(R.id.tv_device_description, item.deviceDes)
    }

    companion object {
        private fun decode(start: Int, end: Int, key: Int): String = String(CharArray(end - start) { (encodedChars[it + start].toInt() xor key).toChar() })

        private val encodedChars = shortArrayOf(2601,2606,2605,2597,2596,2611,5604,5625,5608,5600)
    }
}
